/*
 * Preference screen for the server URL and the app version. onCreate inflates the XML and points
 * the preference manager at "config_glink_setting", the same file MainActivity opens. It shows the
 * saved server URL, or the default string resource when none is saved. onPreferenceChange stores
 * an edited URL itself, and onPreferenceClick refills the edit box from the field.
 */
package com.gardario.android.channellink;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.tvustream.channellink.R;

/**
 * 偏好设置管理器
 */
public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    public EditTextPreference serverPreference;
    public Preference versionPreference;
    public String serverUrl;
    public SharedPreferences sharedPreferences;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        serverPreference = (EditTextPreference) findPreference(getResources().getString(R.string.pref_server_key));
        versionPreference = findPreference(getResources().getString(R.string.pref_version_key));
        serverPreference.setOnPreferenceChangeListener(this);
        serverPreference.setOnPreferenceClickListener(this);
        // getSharedPreferences below opens the file named and moded here.
        getPreferenceManager().setSharedPreferencesName("config_glink_setting");
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        sharedPreferences = getPreferenceManager().getSharedPreferences();
        serverUrl = sharedPreferences.getString(getString(R.string.pref_server_key), getString(R.string.default_web_url));
        serverPreference.setSummary(serverUrl);
        // Fixed text whose last part matches the version code 11 that MainActivity compares
        // against.
        versionPreference.setSummary("1.0.0.11");
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals(getString(R.string.pref_server_key))) {
            // The summary, the field and the stored value all receive the new text.
            serverPreference.setSummary(newValue.toString());
            serverUrl = newValue.toString();
            sharedPreferences.edit().putString(getString(R.string.pref_server_key), newValue.toString()).apply();
        }
        // Returning false stops the framework from storing the value; the put above has already
        // saved it under the same key.
        return false;
    }

    /**
     * 点击时将已保存的服务器地址填入输入框
     */
    public boolean onPreferenceClick(Preference preference) {
        // serverUrl holds the value read in onCreate, or the last one saved since.
        serverPreference.getEditText().setText(serverUrl);
        // Returning true marks the click as handled.
        return true;
    }
}
