package androidx.leanback.widget;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.media.Converter;
import app.media.PendingResult;

public final class m1_2 {
    /**
     * Once task completes, runs converter on executor and completes the returned result with its
     * output. A failure of task, or of the converter, fails it instead.
     */
    public static PendingResult s(final PendingResult task, final Converter converter, Executor executor) {
        final PendingResult result = new PendingResult();
        task.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    task.get();
                    result.set(converter.convert(task));
                } catch (ExecutionException e) {
                    result.setException(e.getCause());
                } catch (Exception e) {
                    result.setException(e);
                }
            }
        }, executor);
        return result;
    }
}
