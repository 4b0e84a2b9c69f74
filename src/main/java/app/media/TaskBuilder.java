package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects RequestItems in order through chained add calls; build copies them, so later adds leave
 * earlier results unchanged.
 */
public final class TaskBuilder {
    public final List<RequestItem> items = new ArrayList<>();

    public TaskBuilder add(RequestItem item) {
        items.add(item);
        return this;
    }

    public TaskResult build() {
        return new TaskResult(new ArrayList<>(items));
    }
}
