/*
 * Hosts a WebView page. onCreate finds the views, applies WebView settings, and installs a chrome
 * client that swaps the page for full-screen custom views and tracks load progress; it then
 * applies the UI for the current orientation. Landscape hides the status bar and system bars, and
 * portrait restores them. onResume clears the cache after an upgrade, loads the default URL once,
 * starts AdvertiseIdTask in the background and sets a cookie. WebView history goes through the
 * instance Bundle, and onDestroy tears the WebView down. The settings button opens
 * SettingActivity.
 */
package com.gardario.android.channellink;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tvustream.channellink.R;

import app.advertise.AdvertiseIdTask;
import app.advertise.MailWebViewClient;
import app.advertise.UrlLoader;

/**
 * 应用主要视图活动
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "TVUChannelLink";
    /**
     * Immersive sticky mode: the navigation and status bars are hidden and the layout extends
     * under them. A swipe shows the bars briefly, and they hide again on their own.
     */
    private static final int DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    public ConstraintLayout contentLayout;
    public TextView titleView;
    public TextView settingButton;
    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar loadProgress;
    public FrameLayout fullScreenContainer;
    /**
     * Empty until the first onResume sets it to the default URL; it is also the target of the
     * cookie.
     */
    public String currentUrl;
    /**
     * Same file name that SettingFragment uses, so both read and write one store.
     */
    public SharedPreferences preferences;
    public WebSettings webSettings;
    public MailWebViewClient webViewClient;
    public String advertiseId;

    /**
     * 初始化界面与WebView
     *
     * @param savedInstanceState 数据状态实例
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content is laid out so the page draws under the status bar.
        // setStatusBarVisible later adds or clears the flag by orientation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences("config_glink_setting", Context.MODE_PRIVATE);
        contentLayout = findViewById(R.id.cl_content_layout);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.app_toolbar);
        webView = findViewById(R.id.webview_content);
        loadProgress = findViewById(R.id.load_progress);
        settingButton = findViewById(R.id.toolbar_setting);
        fullScreenContainer = findViewById(R.id.full_screen_container);
        SpannableStringBuilder builder = new SpannableStringBuilder("TVU GridLink");
        // End indexes are exclusive: the first span colours "TVU" (chars 0 to 2) and the second
        // colours "GridLink" (4 to 11) black. The space at index 3 keeps the default colour.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.toolbar_title_color)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);
        settingButton.setOnClickListener(this);
        settingButton.setTextColor(getResources().getColor(R.color.toolbar_setting_color));
        // Nothing in this class makes the toolbar visible again.
        toolbar.setVisibility(View.GONE);
        initWebSettings();
        webViewClient = new MailWebViewClient(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            private CustomViewCallback customViewCallback;

            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // The page is hidden while the container shows the view the page asked to display
                // full screen.
                webView.setVisibility(View.GONE);
                fullScreenContainer.setVisibility(View.VISIBLE);
                fullScreenContainer.addView(view);
                // Told only once the view is hidden: telling it now would end full screen at once.
                this.customViewCallback = customViewCallback;
                super.onShowCustomView(view, customViewCallback);
            }

            public void onHideCustomView() {
                // Undoes onShowCustomView in reverse order before the stored callback is told.
                fullScreenContainer.removeAllViews();
                fullScreenContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // Null if hide arrives before any show.
                if (customViewCallback != null)
                    customViewCallback.onCustomViewHidden();
                super.onHideCustomView();
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 means loading has finished, so the bar is hidden. A value such as 40 shows
                // the bar and sets it to 40.
                if (newProgress == 100) {
                    loadProgress.setVisibility(View.GONE);
                } else {
                    if (loadProgress.getVisibility() != View.VISIBLE) {
                        loadProgress.setVisibility(View.VISIBLE);
                    }
                    loadProgress.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(webViewClient);
        int orientation = getResources().getConfiguration().orientation;
        // Applied here because onConfigurationChanged only reports later changes.
        onOrientationChanged(orientation);

    }

    /**
     * 按钮监听
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /**
     * 根据方向的变化修改UI
     *
     * @param newConfig 新配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation);
    }

    /**
     * 不同方向下的UI风格
     *
     * @param orientation 方向
     */
    public void onOrientationChanged(int orientation) {
        Log.d(TAG, "onOrientationChanged: orientation = " + orientation);
        // Other values, such as ORIENTATION_UNDEFINED, leave the window as it is.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setStatusBarVisible(false);
                setFullscreenUi(true);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setStatusBarVisible(true);
                setFullscreenUi(false);
                break;
        }
    }

    /**
     * 设置全屏UI
     *
     * @param fullscreen 是否全屏
     */
    public void setFullscreenUi(final boolean fullscreen) {
        if (fullscreen) {
            getWindow().getDecorView().setSystemUiVisibility(DEFAULT_FLAGS);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so it clears every flag in DEFAULT_FLAGS and the bars
            // return.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 设置状态栏是否可见
     *
     * @param visible 是否可见
     */
    public void setStatusBarVisible(final boolean visible) {
        // When visible, fitsSystemWindows pads the layout below the status bar; requestApplyInsets
        // makes the change take effect at once.
        contentLayout.setFitsSystemWindows(visible);
        contentLayout.requestApplyInsets();
        if (visible) {
            // The translucent flag must be cleared, or the status bar colour set next is not
            // applied.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
        } else {
            // In landscape, content draws under a translucent status bar because fitsSystemWindows
            // is off.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 初始化WebView配置
     */
    private void initWebSettings() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode fits wide pages to the screen width, zoomed
        // out.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available without on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        // Lets scripts call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Lets an HTTPS page load some HTTP content, such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSaveFormData(true);
    }

    /**
     * 升级后清除缓存，并加载默认地址
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returns 0 when nothing has been saved, so a first run also counts as an upgrade.
        int preVersion = preferences.getInt("version_code", 0);
        // With 10 stored, 11 > 10, so the cache is cleared and 11 is saved. On the next resume 11
        // > 11 is false and the cache stays.
        int currentVersion = 11;
        if (currentVersion > preVersion) {
            webView.clearCache(true);
            preferences.edit().putInt("version_code", currentVersion).apply();
            Log.d(TAG, "onResume: clear cache when upgrade app!");
        }
        String defaultUrl = getString(R.string.default_web_url);
        // Loads only while currentUrl is empty, so later resumes keep the page already shown.
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = defaultUrl;
            webView.loadUrl(defaultUrl);
            Log.d(TAG, "loadUrlWithAdvertiseId: load url = " + defaultUrl);
        }
        UrlLoader urlLoader = new UrlLoader(this, defaultUrl);
        // AsyncTask.execute runs the task on a background executor, not the main thread. A new
        // task starts on every resume.
        AsyncTask.execute(new AdvertiseIdTask(this, urlLoader));
        // By this point currentUrl is set, so the cookie is always attached to a non-empty URL.
        CookieManager.getInstance().setCookie(currentUrl, "appflag=tvumobileapp");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list; onRestoreInstanceState hands it back after the
        // activity is recreated.
        webView.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * 释放WebView资源
     */
    @Override
    public void onDestroy() {
        if (null != webView) {
            // The WebView is removed from its parent before destroy is called on it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Called last; the WebView must not be used after this.
            webView.destroy();
        }
        super.onDestroy();
    }

}
