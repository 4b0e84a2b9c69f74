/*
 * Immutable holder for a single untyped receiver object.
 */
package app.media;

public final class RequestHolder {
    public final Object receiver;

    public RequestHolder(Object receiver) {
        this.receiver = receiver;
    }
}
