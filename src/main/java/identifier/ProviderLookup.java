/*
 * Finds advertising ID provider services by resolving one fixed intent action through the package
 * manager.
 */
package identifier;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class ProviderLookup {
    /**
     * FetchIdTask uses this action for both the lookup and the bind intent, so the two match the
     * same services.
     */
    public static final String ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    /**
     * The installed services that provide an advertising ID.
     */
    public static List<ResolveInfo> getProviderServices(PackageManager packageManager) {
        // Flags of 0 add no match filters; an empty list means no installed service handles the
        // action.
        return packageManager.queryIntentServices(new Intent(ACTION), 0);
    }
}
