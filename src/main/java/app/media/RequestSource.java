/*
 * Declares RequestSource, an empty final class with no members.
 */
package app.media;

public final class RequestSource {}
