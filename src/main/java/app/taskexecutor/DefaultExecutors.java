/*
 * Holds a lock object, a volatile main-thread Handler field and a fixed pool of four background
 * threads.
 */
package app.taskexecutor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultExecutors {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(4);

    /**
     * A handler whose messages are not held back by synchronization barriers, where the API has it.
     */
    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync exists only from API 28; older versions get an ordinary handler,
        // whose messages do wait at sync barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
