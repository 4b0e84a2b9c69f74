/*
 * Checks how the advertising ID reaches the page. With a provider service registered, launching
 * MainActivity loads the default URL carrying that provider's ID. A TimeoutTask that fires on a
 * fetch still running cancels it and completes the pending result with ZERO_ID. Both tests borrow
 * launch, idleUntil and ZERO_ID from MainActivityTest and wait on the WebView shadow's last loaded
 * URL, since the ID arrives off the main thread.
 */
package com.gardario.android.channellink;

import static com.gardario.android.channellink.MainActivityTest.ZERO_ID;
import static com.gardario.android.channellink.MainActivityTest.idleUntil;
import static com.gardario.android.channellink.MainActivityTest.launch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import app.advertise.AdvertiseIdCallback;
import app.advertise.UrlLoader;
import callbacks.CallbackDispatch;
import concurrent.FutureCompleter;
import concurrent.SettableResult;
import identifier.IdInfo;
import identifier.ProviderLookup;
import identifier.TimeoutTask;
import provider.IdProviderService;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseIdTest {

    @Test
    public void installedProviderGivesThePageItsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IdProviderService service = Robolectric.setupService(IdProviderService.class);
        ComponentName component = new ComponentName("provider", IdProviderService.class.getName());
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = component.getPackageName();
        info.serviceInfo.name = component.getClassName();
        // The package manager must resolve ProviderLookup.ACTION to this component, and binding to
        // it must return the stub's binder; both are set before launch so the fetch made while
        // launching finds them.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(ProviderLookup.ACTION), info);
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(null));

        MainActivity activity = launch().get();
        // advertiseId() keeps the ID in the provider's preferences, so this call returns the same
        // value the app fetched.
        String expected = activity.getString(com.tvustream.channellink.R.string.default_web_url) + "?adid=" + service.advertiseId();
        idleUntil(() -> expected.equals(shadowOf(activity.webView).getLastLoadedUrl()));
    }

    @Test
    public void timeoutOnRunningFetchGivesZeroIdAndSparesAFinishedOne() throws Exception {
        MainActivity activity = launch().get();
        // Waits for the launch-time fetch to finish so that its own load cannot land after the one
        // this test triggers.
        idleUntil(() -> activity.advertiseId != null);
        activity.advertiseId = null;
        FutureCompleter<IdInfo> completer = new FutureCompleter<>();
        SettableResult<IdInfo> future = new SettableResult<>(completer);
        // The completer and the result refer to each other, and this back link must be set before
        // any TimeoutTask uses the completer.
        completer.future = future;
        UrlLoader loader = new UrlLoader(activity, "http://localhost:8080/late");
        // Runnable::run makes AdvertiseIdCallback run on whichever thread completes the result,
        // here the test thread inside TimeoutTask.run.
        future.delegate.addListener(new CallbackDispatch.Listener<>(future, new AdvertiseIdCallback(loader)), Runnable::run);

        FutureTask<Object> finished = new FutureTask<>(() -> null);
        finished.run();
        // finished has already run, so the timeout leaves the result unset and value stays null.
        new TimeoutTask(finished, completer).run();
        assertNull(future.delegate.value);

        FutureTask<Object> running = new FutureTask<>(() -> null);
        // running was never run, so the timeout cancels it and completes the result with ZERO_ID,
        // which the callback turns into a load of the late URL.
        new TimeoutTask(running, completer).run();
        assertTrue(running.isCancelled());
        idleUntil(() -> ("http://localhost:8080/late?adid=" + ZERO_ID).equals(shadowOf(activity.webView).getLastLoadedUrl()));
        // The result is already complete, so a late provider answer is refused and set returns
        // false.
        assertFalse(completer.set(new IdInfo("late", false)));
    }
}
