/*
 * Fetches the device's advertising ID and its limit-ad-tracking flag from Google Play services and
 * returns them as an immutable AdvertiseIdInfo pair. An IOException from the client reaches the
 * caller unchanged.
 */
package advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import services.ServiceNotAvailableException;

public final class AdvertiseHelper {
    /**
     * Asks Google Play services for the advertising ID. Blocks, so it must run off the main thread.
     */
    public static AdvertiseIdInfo getAdvertiseId(Context context) throws IOException, ServiceNotAvailableException {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdvertiseIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            // Both Play services failures, whether missing or repairable, become one exception
            // type that keeps the original as its cause.
            throw new ServiceNotAvailableException(e);
        }
    }

    public static final class AdvertiseIdInfo {
        public final String id;
        public final boolean limitTracking;

        public AdvertiseIdInfo(String id, boolean limitTracking) {
            this.id = id;
            this.limitTracking = limitTracking;
        }
    }
}
