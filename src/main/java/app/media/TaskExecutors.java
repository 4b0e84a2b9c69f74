/*
 * Shared executor on a cached pool that grows on demand and reuses idle threads.
 */
package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final Executor DEFAULT = Executors.newCachedThreadPool();
}
