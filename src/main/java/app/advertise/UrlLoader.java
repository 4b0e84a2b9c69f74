/*
 * Receives the advertising ID and, when both the ID and the base URL are non-empty, schedules a
 * LoadUrlTask on the activity's UI thread.
 */
package app.advertise;

import android.text.TextUtils;
import android.util.Log;

import com.gardario.android.channellink.MainActivity;

public final class UrlLoader implements AdvertiseIdListener {
    public final MainActivity activity;
    public final String baseUrl;

    public UrlLoader(MainActivity activity, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onAdvertiseIdReady(String advertiseId) {
        // TextUtils.isEmpty treats null and "" alike, so a null ID is logged rather than loaded.
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(advertiseId)) {
            activity.runOnUiThread(new LoadUrlTask(activity, advertiseId, baseUrl));
        } else {
            Log.e("SampleStreamApp", "loadUrl: base url or adid was empty!");
        }
    }
}
