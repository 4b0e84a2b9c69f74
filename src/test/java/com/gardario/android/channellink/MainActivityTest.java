/*
 * Drives MainActivity through Robolectric: launch resolves the app's launcher intent and runs the
 * activity to resumed. Each test then checks one behavior through the WebView shadow, the window
 * flags, the chrome and view clients, the settings button or the JavaScript bridge. idleUntil is
 * the shared wait for work that finishes on another thread and is posted back to the main looper;
 * AdvertiseIdTest reuses it together with launch and ZERO_ID. No provider service is registered
 * here, so the page is given ZERO_ID.
 */
package com.gardario.android.channellink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.tvustream.channellink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.advertise.ReloadBridge;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The all-zero UUID the tests expect in the adid parameter when no real ID is obtained.
     */
    static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";

    /**
     * The advertising ID arrives from a background thread: runs the main looper until done holds.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 15-second deadline keeps a condition that never comes true from hanging the suite; the
        // test then fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, such as a load handed back by the
            // background fetch.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets the background thread make progress between idles instead of
            // spinning.
            Thread.sleep(10);
        }
        // Checks once more, so a condition met during the last idle still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards that the manifest's launcher entry is MainActivity, so every test starts the app
        // the way a launcher would.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void launchLoadsDefaultPageWithCookieAndMarksVersionOnce() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        String defaultUrl = activity.getString(R.string.default_web_url);
        ShadowWebView webView = shadowOf(activity.webView);
        assertEquals(defaultUrl, activity.currentUrl);
        // With no version stored yet, launch clears the cache including disk files, and
        // version_code 11 is expected to be written.
        assertTrue(webView.didClearCacheIncludeDiskFiles());
        assertTrue(CookieManager.getInstance().getCookie(defaultUrl).startsWith("appflag="));
        assertTrue(activity.webSettings.getJavaScriptEnabled());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        SharedPreferences preferences = activity.getSharedPreferences("config_glink_setting", Context.MODE_PRIVATE);
        assertEquals(11, preferences.getInt("version_code", 0));

        String adidUrl = defaultUrl + "?adid=" + ZERO_ID;
        idleUntil(() -> adidUrl.equals(webView.getLastLoadedUrl()));
        // Pausing and resuming reloads the current page exactly once rather than loading a
        // different URL.
        controller.pause().resume();
        idleUntil(() -> webView.getReloadInvocations() == 1);
        assertEquals(adidUrl, webView.getLastLoadedUrl());
    }

    @Test
    public void landscapeIsFullScreenAndPortraitShowsBars() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();

        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange keeps the same activity object only if the manifest declares that it
        // handles this change; otherwise Robolectric recreates it and assertSame fails.
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        // In landscape the content draws under the hidden bars; portrait undoes each of these
        // settings below.
        assertFalse(activity.contentLayout.getFitsSystemWindows());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // Portrait clears every system UI flag back to zero (SYSTEM_UI_FLAG_VISIBLE), not just the
        // two set above.
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertTrue(activity.contentLayout.getFitsSystemWindows());
    }

    @Test
    public void chromeClientDrivesProgressBarAndFullScreenVideo() {
        MainActivity activity = launch().get();
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();

        client.onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.loadProgress.getVisibility());
        // A progress under 100 shows the bar with that value, and 100 hides it.
        assertEquals(40, activity.loadProgress.getProgress());
        client.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.loadProgress.getVisibility());

        View video = new View(activity);
        int[] hidden = {0};
        // The callback counts its calls, so the test can tell that showing the view does not
        // invoke it and hiding the view invokes it once.
        client.onShowCustomView(video, () -> hidden[0]++);
        assertEquals(0, hidden[0]);
        // The video view is moved into fullScreenContainer while the WebView is hidden;
        // onHideCustomView reverses each step.
        assertSame(activity.fullScreenContainer, video.getParent());
        assertEquals(View.VISIBLE, activity.fullScreenContainer.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        client.onHideCustomView();
        assertEquals(0, activity.fullScreenContainer.getChildCount());
        assertEquals(View.GONE, activity.fullScreenContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(1, hidden[0]);
    }

    @Test
    public void settingButtonOpensSettingsWhoseBackArrowClosesIt() {
        MainActivity main = launch().get();
        main.settingButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("Setting", ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.toolbar_setting).getVisibility());
        ArrayList<View> back = new ArrayList<>();
        // The back arrow is found by its content description text inside the toolbar.
        settings.findViewById(R.id.app_toolbar).findViewsWithText(back,
                settings.getString(R.string.app_toolbar_back_text), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mailtoLinkOpensMailAppAndOtherLinksLoad() {
        MainActivity activity = launch().get();
        // Returning true means the app handled the mailto link itself; the started intent carries
        // the address both as its data and as the EXTRA_EMAIL array.
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "mailto:a@b.c"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:a@b.c", intent.getDataString());
        assertArrayEquals(new String[]{"a@b.c"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Returning false leaves http links to the WebView to load.
        assertFalse(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "http://localhost/x"));
    }

    @Test
    public void pagePostMessageClearsCacheAndReloadsOnUiThread() throws Exception {
        // Marked as this version already, so starting clears no cache.
        RuntimeEnvironment.getApplication().getSharedPreferences("config_glink_setting", Context.MODE_PRIVATE)
                .edit().putInt("version_code", 11).commit();
        MainActivity activity = launch().get();
        ShadowWebView webView = shadowOf(activity.webView);
        // Waits for the adid load so that the reload count read next is stable.
        idleUntil(() -> webView.getLastLoadedUrl().contains("?adid="));
        assertFalse(webView.wasClearCacheCalled());
        int reloads = webView.getReloadInvocations();
        ReloadBridge bridge = (ReloadBridge) webView.getJavascriptInterface("clearCacheAndReloadWebView");
        // postMessage is called from another thread, as WebView calls JavaScript interface methods
        // off the main thread.
        Thread js = new Thread(() -> bridge.postMessage("reload"));
        js.start();
        js.join();
        // Nothing happens on the calling thread; the reload is posted to the main looper and runs
        // only when it is idled.
        assertEquals(reloads, webView.getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reloads + 1, webView.getReloadInvocations());
        // The bridge's reload also clears the cache including disk files, which launch skipped
        // here.
        assertTrue(webView.didClearCacheIncludeDiskFiles());
    }
}
