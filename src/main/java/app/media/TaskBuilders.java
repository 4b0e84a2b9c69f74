/*
 * Factory that returns a fresh, empty TaskBuilder on every call.
 */
package app.media;

public final class TaskBuilders {
    public static TaskBuilder builder() {
        return new TaskBuilder();
    }
}
