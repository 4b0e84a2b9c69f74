package app.media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result that completes later, once, with a value or a failure.
 */
public final class PendingResult {
    public Object value;
    public Exception failure;
    public boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public void complete(Object value) {
        finish(value, null);
    }

    public void fail(Exception failure) {
        finish(null, failure);
    }

    private void finish(Object value, Exception failure) {
        List<Runnable> pending;
        synchronized (this) {
            if (done) {
                return;
            }
            this.value = value;
            this.failure = failure;
            done = true;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
    }

    /**
     * Runs listener on executor once the result completes, at once if it already has.
     */
    public void addListener(final Executor executor, final Runnable listener) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(listener);
            }
        };
        synchronized (this) {
            if (!done) {
                listeners.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }
}
