/*
 * Chains a conversion onto a PendingResult. A listener runs on the given executor once the source
 * completes and fills a fresh PendingResult with the converter's output or the failure.
 */
package app.media;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    /**
     * Once task completes, runs converter on executor and completes the returned result with its
     * output. A failure of task, or of the converter, fails it instead.
     */
    public static PendingResult transform(final PendingResult task, final Converter converter, Executor executor) {
        final PendingResult result = new PendingResult();
        task.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() is called only to surface a failure; on success the converter receives
                    // the task itself.
                    task.get();
                    result.set(converter.convert(task));
                } catch (ExecutionException e) {
                    // Unwrapping passes on the source's original cause instead of the
                    // ExecutionException wrapper.
                    result.setException(e.getCause());
                } catch (Exception e) {
                    result.setException(e);
                }
            }
        }, executor);
        return result;
    }
}
