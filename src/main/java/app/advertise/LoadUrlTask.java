/*
 * Runs on the UI thread, where it either reloads the current page or loads the base URL with a new
 * ad ID appended.
 */
package app.advertise;

import android.util.Log;

import com.gardario.android.channellink.MainActivity;

public final class LoadUrlTask implements Runnable {
    public final MainActivity activity;
    public final String adId;
    public final String baseUrl;

    public LoadUrlTask(MainActivity activity, String adId, String baseUrl) {
        this.activity = activity;
        this.adId = adId;
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        // The last ID is kept in activity.advertiseId, so a repeated ID only reloads. For example,
        // base "p" with ID "a1" loads "p?adid=a1" the first time and reloads on later calls.
        if (adId.equals(activity.advertiseId)) {
            activity.webView.reload();
            Log.d("SampleStreamApp", "loadUrl: reload url!");
        } else {
            activity.advertiseId = adId;
            String url = String.format("%1$s?adid=%2$s", baseUrl, adId);
            activity.webView.loadUrl(url);
            Log.d("SampleStreamApp", "loadUrl: reload new url = " + url);
        }
    }
}
