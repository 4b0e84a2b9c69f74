/*
 * Opens SettingActivity and takes the SettingFragment from its setting_content container. It
 * checks that the server address preference shows the default URL, saves a new value into the
 * config_glink_setting preferences and fills its edit box from them. It also checks that a newly
 * opened fragment reads the saved value back.
 */
package com.gardario.android.channellink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.tvustream.channellink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Each call builds a fresh activity and fragment, so calling open() twice shows whether the
     * value survives through preferences alone.
     */
    static SettingFragment open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return (SettingFragment) activity.getFragmentManager().findFragmentById(R.id.setting_content);
    }

    @Test
    public void serverAddressIsShownStoredAndFilledIn() {
        SettingFragment fragment = open();
        String key = fragment.getString(R.string.pref_server_key);
        assertEquals(fragment.getString(R.string.default_web_url), fragment.serverPreference.getSummary());
        assertEquals("1.0.0.11", fragment.versionPreference.getSummary());

        String saved = "http://localhost:9000/page";
        assertFalse(fragment.serverPreference.getOnPreferenceChangeListener()
                .onPreferenceChange(fragment.serverPreference, saved));
        assertEquals(saved, fragment.serverPreference.getSummary());
        SharedPreferences preferences = fragment.getActivity()
                .getSharedPreferences("config_glink_setting", Context.MODE_PRIVATE);
        assertEquals(saved, preferences.getString(key, null));
        // The click listener copies the stored address into the dialog's edit text.
        fragment.serverPreference.getOnPreferenceClickListener().onPreferenceClick(fragment.serverPreference);
        assertEquals(saved, fragment.serverPreference.getEditText().getText().toString());

        SettingFragment reopened = open();
        assertEquals(saved, reopened.serverPreference.getSummary());
        reopened.serverPreference.getOnPreferenceClickListener().onPreferenceClick(reopened.serverPreference);
        assertEquals(saved, reopened.serverPreference.getEditText().getText().toString());
    }
}
