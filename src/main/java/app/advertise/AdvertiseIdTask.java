/*
 * Looks up the advertising ID and reports one ID string to the listener. The direct
 * AdvertiseHelper lookup is tried first. An IOException or IllegalStateException leaves info null,
 * so the fixed fallback ID is reported. When the service is unavailable and an ID provider service
 * is installed, a second lookup runs asynchronously on IdExecutors.worker under a 20-second
 * timeout, and its result arrives through AdvertiseIdCallback instead.
 */
package app.advertise;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import advertising.AdvertiseHelper;
import callbacks.CallbackDispatch;
import concurrent.FutureCompleter;
import concurrent.ResultFuture;
import concurrent.SettableResult;
import identifier.FetchIdTask;
import identifier.IdClient;
import identifier.IdExecutors;
import identifier.ProviderLookup;
import identifier.TimeoutTask;
import services.ServiceNotAvailableException;

public final class AdvertiseIdTask implements Runnable {
    public final Context context;
    public final AdvertiseIdListener callback;

    public AdvertiseIdTask(Context context, UrlLoader callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This default is reported whenever no info is obtained, for example after an IOException.
        String advertiseId = "00000000-0000-0000-0000-000000000000";

        AdvertiseHelper.AdvertiseIdInfo info = null;
        try {
            info = AdvertiseHelper.getAdvertiseId(context);
        } catch (IOException | IllegalStateException e) {
            Log.e("AdvertiseHelper", "getAdvertiseId: ioException = " + e.getMessage());
        } catch (ServiceNotAvailableException e) {
            Log.e("AdvertiseHelper", "getAdvertiseId: serviceNotAvailableException = " + e.getMessage());
            // With no callback the fallback path is skipped: info stays null and nothing is
            // reported at all.
            if (callback != null) {
                UrlLoader loader = (UrlLoader) callback;
                Context activity = loader.activity;
                // Fall back to an installed advertising ID provider service
                if (!ProviderLookup.getProviderServices(activity.getPackageManager()).isEmpty()) {
                    // completer.future is set to the future built from this completer, so the two
                    // refer to each other before the completer is handed to FetchIdTask and
                    // TimeoutTask.
                    FutureCompleter completer = new FutureCompleter<>();
                    SettableResult future = new SettableResult<>(completer);
                    completer.future = future;
                    completer.tag = IdClient.class;
                    try {
                        Future<?> task = IdExecutors.worker.submit(new FetchIdTask(activity.getApplicationContext(), completer));
                        // TimeoutTask gets the submitted task and the completer, and it runs 20
                        // seconds after submission.
                        IdExecutors.scheduler.schedule(new TimeoutTask(task, completer), 20L, TimeUnit.SECONDS);
                        completer.tag = "getAdvertisingIdInfo";
                    } catch (Exception ex) {
                        ResultFuture delegate = future.delegate;
                        // If submitting fails, the failure is stored only when the delegate still
                        // holds no value, and only then is the delegate completed.
                        if (ResultFuture.atomicHelper.compareAndSetValue(delegate, null, new ResultFuture.Failure(ex))) {
                            ResultFuture.complete(delegate);
                        }
                    }
                    // The listener runs on a shared worker thread, not on the caller's thread.
                    CallbackDispatch.Listener listener = new CallbackDispatch.Listener<>(future, new AdvertiseIdCallback(loader));
                    future.delegate.addListener(listener, IdExecutors.worker);
                    // Returning here leaves notification to AdvertiseIdCallback alone, so the
                    // listener is not called a second time at the end of run.
                    return;
                }
                Log.e("AdvertiseHelperWithLib", "Advertising Id Provider not Available.");
                // No provider service is installed, so the fallback ID goes straight to the
                // loader.
                loader.onAdvertiseIdReady("00000000-0000-0000-0000-000000000000");
                return;
            }
        }

        if (info != null) {
            advertiseId = info.id;
            Log.d("AdvertiseHelper", "getAdvertiseId: id = " + advertiseId + ", isLimitAdTrackingEnabled = " + info.limitTracking);
        }

        if (callback != null)
            callback.onAdvertiseIdReady(advertiseId);
    }
}
