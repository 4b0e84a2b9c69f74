/*
 * Holds the list of RequestItems that TaskBuilder produced.
 */
package app.media;

import java.util.List;

public final class TaskResult {
    public final List<RequestItem> items;

    public TaskResult(List<RequestItem> items) {
        this.items = items;
    }
}
