/*
 * Guards a running fetch with a deadline: when run, it fails the fetch's completer with a
 * TimeoutException if the fetch's future is not done yet.
 */
package identifier;

import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import concurrent.FutureCompleter;

public final class TimeoutTask implements Runnable {
    public final Future<?> task;
    public final FutureCompleter completer;

    public TimeoutTask(Future<?> task, FutureCompleter completer) {
        this.task = task;
        this.completer = completer;
    }

    /**
     * A fetch still running fails the completer and is cancelled.
     */
    @Override
    public void run() {
        if (!task.isDone()) {
            completer.setException(new TimeoutException("Timed out waiting for the advertising ID provider"));
            // The exception is set before cancelling, so the timeout is already in place when the
            // interrupted fetch reacts to its interruption.
            task.cancel(true);
        }
    }
}
