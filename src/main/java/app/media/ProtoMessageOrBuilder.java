/*
 * Empty marker interface shared by messages and builders.
 */
package app.media;

public interface ProtoMessageOrBuilder {
}
