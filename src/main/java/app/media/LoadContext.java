/*
 * Declares LoadContext, an empty final class with no members.
 */
package app.media;

public final class LoadContext {}
