package app.taskexecutor;

import android.os.Looper;

import androidx.activity.result.c_2;

import java.util.concurrent.Executor;

public final class MainThreadTaskExecutor extends c_2 {
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    public static volatile MainThreadTaskExecutor instance;
    public DefaultExecutors state =
            new DefaultExecutors();
    /**
     * Looks up the singleton on every call, so it uses whatever state holds at that moment.
     */
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            getInstance().state.backgroundExecutor.execute(runnable);
        }
    };

    public static MainThreadTaskExecutor getInstance() {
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
    public void d(Runnable runnable) {
        DefaultExecutors executors = state;
        // Lazily create the main-thread handler
        if (executors.mainHandler == null) {
            synchronized (executors.lock) {
                if (executors.mainHandler == null) {
                    executors.mainHandler = DefaultExecutors.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        executors.mainHandler.post(runnable);
    }
}
