/*
 * Settings screen. It reuses the toolbar layout with the settings button hidden and the title set
 * to "Setting", hands back-icon clicks to FinishClickListener with this activity, and fills the
 * content area with a SettingFragment.
 */
package com.gardario.android.channellink;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tvustream.channellink.R;

import app.advertise.FinishClickListener;

/**
 * 设置页面
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_page);
        TextView settingText = findViewById(R.id.toolbar_setting);
        TextView titleView = findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        // INVISIBLE keeps the button's space, so the title does not shift.
        settingText.setVisibility(View.INVISIBLE);
        titleView.setText("Setting");
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationContentDescription(R.string.app_toolbar_back_text);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        // savedInstanceState is not checked, so a new fragment replaces any restored one after
        // recreation. The commit runs asynchronously.
        getFragmentManager().beginTransaction()
                .replace(R.id.setting_content,
                        new SettingFragment())
                .commit();
    }

}
