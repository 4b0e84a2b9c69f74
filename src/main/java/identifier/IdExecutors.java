/*
 * Holds process-wide executors built when the class loads: a cached pool that grows on demand, and
 * a single-thread scheduler.
 */
package identifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class IdExecutors {
    public static final ExecutorService worker = Executors.newCachedThreadPool();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
}
