/*
 * Static helper that stores an IBinder in a Bundle under the given key.
 */
package app.compat;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderHelper {
    public static final void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
