/*
 * Abstract builder base holding the default message instance passed to it at construction.
 */
package app.media;

public abstract class ProtoBuilder {
    public final ProtoMessage defaultInstance;

    protected ProtoBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
