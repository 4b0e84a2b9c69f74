/*
 * Click handler that finishes the given SettingActivity, closing it whenever the attached view is
 * clicked.
 */
package app.advertise;

import android.view.View;

import com.gardario.android.channellink.SettingActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public FinishClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
