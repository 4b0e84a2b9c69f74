/*
 * Interface that builds a TaskResult of requests and dispatches to a sink.
 */
package app.media;

public interface ActionHandler {
    TaskResult createRequests(int resultCode, RequestSource requestSource, int[] intents);

    void dispatchTo(Object sink);
}
