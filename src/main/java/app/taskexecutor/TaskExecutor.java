/*
 * Abstract executor base with a single method for posting work to the main thread.
 */
package app.taskexecutor;

public abstract class TaskExecutor {
    /**
     * Posts runnable to the main thread.
     */
    public abstract void postToMainThread(Runnable runnable);
}
