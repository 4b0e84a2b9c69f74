/*
 * Both methods forward to the delegate of the wrapped future and return its boolean answer; future
 * must be assigned before either is called.
 */
package concurrent;

/**
 * Completes or fails its future; tag names the work, for logs.
 */
public final class FutureCompleter<T> {
    public SettableResult<T> future;
    public Object tag;

    public boolean set(T value) {
        return future.delegate.set(value);
    }

    public boolean setException(Throwable cause) {
        return future.delegate.setException(cause);
    }
}
