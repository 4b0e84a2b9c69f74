/*
 * A one-shot future. set and setException race through a compare-and-set on the volatile value
 * field, and the winner calls complete. complete marks the future done under its monitor, wakes
 * blocked getters and drains the listener list. addListener queues work until completion and runs
 * it at once afterwards, so each listener reaches its executor exactly once.
 */
package concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future that is resolved once, from outside, with a value or a Failure.
 */
public class ResultFuture<V> {
    public static final AtomicHelper atomicHelper = new AtomicHelper();
    /**
     * Stands in for a null result, because a null value field means not yet resolved.
     */
    private static final Object NULL = new Object();
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();
    /**
     * Guarded by this object's monitor and set only after value, so get never reads value before
     * it has been stored.
     */
    private boolean completed;

    public boolean set(V result) {
        return resolve(result == null ? NULL : result);
    }

    public boolean setException(Throwable cause) {
        return resolve(new Failure(cause));
    }

    private boolean resolve(Object result) {
        // Only the first caller moves value away from null; any later set or setException returns
        // false and leaves the stored outcome alone.
        if (atomicHelper.compareAndSetValue(this, null, result)) {
            complete(this);
            return true;
        }
        return false;
    }

    /**
     * Wakes the waiters and runs the listeners, once: callers call it only after they set the value.
     */
    public static void complete(ResultFuture<?> future) {
        List<Runnable> pending;
        synchronized (future) {
            future.completed = true;
            future.notifyAll();
            // Copying and clearing under the lock means a concurrent addListener either lands in
            // this copy or sees completed and runs its listener itself, never both and never
            // neither.
            pending = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : pending) {
            // Listeners run on the completing thread outside the lock, so one that calls back into
            // this future does not wait on its monitor.
            listener.run();
        }
    }

    public void addListener(final Runnable listener, final Executor executor) {
        // The wrapper hands listener to executor instead of running it inline, whichever path ends
        // up calling it.
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(listener);
            }
        };
        synchronized (this) {
            if (!completed) {
                listeners.add(dispatch);
                return;
            }
        }
        // Already completed: dispatch now, on the calling thread and outside the lock.
        dispatch.run();
    }

    @SuppressWarnings("unchecked")
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wakeups, and value is read only after completed has
            // been seen under the lock.
            while (!completed) {
                wait();
            }
        }
        Object result = value;
        if (result instanceof Failure) {
            throw new ExecutionException(((Failure) result).exception);
        }
        // The sentinel turns back into null here, and a Failure becomes an ExecutionException
        // carrying its cause.
        return result == NULL ? null : (V) result;
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static final class AtomicHelper {
        @SuppressWarnings("rawtypes")
        private final AtomicReferenceFieldUpdater<ResultFuture, Object> updater =
                AtomicReferenceFieldUpdater.newUpdater(ResultFuture.class, Object.class, "value");

        public boolean compareAndSetValue(ResultFuture<?> future, Object expect, Object update) {
            // Swaps value only if it still holds expect, compared by reference.
            return updater.compareAndSet(future, expect, update);
        }
    }
}
