/*
 * Pairs a caller-supplied completer with its own ResultFuture, created fresh for every instance,
 * so no two results share a holder.
 */
package concurrent;

/**
 * The future handed out for a FutureCompleter; its delegate holds the result.
 */
public final class SettableResult<T> {
    public final FutureCompleter<T> completer;
    public final ResultFuture<T> delegate = new ResultFuture<>();

    public SettableResult(FutureCompleter<T> completer) {
        this.completer = completer;
    }
}
