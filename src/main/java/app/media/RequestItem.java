/*
 * Immutable record of one request (result code, source, index, params, intent and tag) that
 * TaskBuilder collects into a TaskResult.
 */
package app.media;

public final class RequestItem {
    public final int resultCode;
    public final RequestSource source;
    public final int index;
    public final RequestParams params;
    public final int intent;
    public final String tag;

    public RequestItem(int resultCode, RequestSource source, int index, RequestParams params, int intent, String tag) {
        this.resultCode = resultCode;
        this.source = source;
        this.index = index;
        this.params = params;
        this.intent = intent;
        this.tag = tag;
    }
}
