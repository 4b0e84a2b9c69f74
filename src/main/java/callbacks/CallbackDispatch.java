/*
 * Adapts a SettableResult to a ResultCallback. Once run after the future completes, the Listener
 * reads the underlying delegate and calls exactly one of onSuccess or onFailure.
 */
package callbacks;

import java.util.concurrent.ExecutionException;

import concurrent.SettableResult;

public final class CallbackDispatch {
    /**
     * Runs once the future is done: hands its value, or the cause of its failure, to the callback.
     */
    public static final class Listener<V> implements Runnable {
        public final SettableResult<V> future;
        public final ResultCallback<? super V> callback;

        public Listener(SettableResult<V> future, ResultCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                value = future.delegate.get();
            } catch (ExecutionException e) {
                // The ExecutionException wrapper is dropped, so the callback sees the original
                // failure.
                callback.onFailure(e.getCause());
                return;
            } catch (InterruptedException e) {
                // An interrupt while waiting is reported as the failure itself.
                callback.onFailure(e);
                return;
            }
            // onSuccess sits outside the try, so an exception it throws is not routed into
            // onFailure.
            callback.onSuccess(value);
        }
    }
}
