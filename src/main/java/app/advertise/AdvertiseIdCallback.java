/*
 * Receives the result of the fallback advertising ID lookup and passes an ID string to the
 * listener whether the lookup succeeds or fails, so a non-null listener hears back either way.
 */
package app.advertise;

import android.util.Log;

import callbacks.ResultCallback;
import identifier.IdInfo;

public final class AdvertiseIdCallback implements ResultCallback<IdInfo> {
    public final AdvertiseIdListener loader;

    public AdvertiseIdCallback(UrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(IdInfo info) {
        if (loader != null)
            loader.onAdvertiseIdReady(info.id);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.e("AdvertiseHelperWithLib", "onFailure: Failed to connect to Advertising ID provider. error = " + t.getMessage());

        // On failure the fixed fallback ID is sent, the same value AdvertiseIdTask reports when no
        // ID could be read.
        if (loader != null)
            loader.onAdvertiseIdReady("00000000-0000-0000-0000-000000000000");
    }
}
