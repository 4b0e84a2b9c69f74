/*
 * Declares LoadRequest, an empty final class with no members.
 */
package app.media;

public final class LoadRequest {}
