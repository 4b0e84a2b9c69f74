/*
 * Callback interface that receives the advertising ID string once it is available.
 */
package app.advertise;

public interface AdvertiseIdListener {
    void onAdvertiseIdReady(String advertiseId);
}
