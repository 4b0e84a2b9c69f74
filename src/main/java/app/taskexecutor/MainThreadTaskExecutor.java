/*
 * Lazily created singleton that posts work to the main looper through a handler kept in its
 * DefaultExecutors. It also offers a static executor that sends work to the background executor.
 */
package app.taskexecutor;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadTaskExecutor extends TaskExecutor {
    public static volatile MainThreadTaskExecutor instance;
    public DefaultExecutors executors = new DefaultExecutors();
    /**
     * Looks up the singleton on every call, so it uses whatever executors holds at that moment.
     */
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            getInstance().executors.backgroundExecutor.execute(runnable);
        }
    };

    public static MainThreadTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets callers skip the lock once the instance
        // is set, and the synchronized block ensures only one instance is created.
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadTaskExecutor.class) {
            if (instance == null) {
                instance = new MainThreadTaskExecutor();
            }
            return instance;
        }
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Lazily create the main-thread handler
        if (executors.mainHandler == null) {
            // Checking again under executors.lock stops two racing callers from each creating a
            // handler.
            synchronized (executors.lock) {
                if (executors.mainHandler == null) {
                    executors.mainHandler = DefaultExecutors.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        executors.mainHandler.post(runnable);
    }
}
