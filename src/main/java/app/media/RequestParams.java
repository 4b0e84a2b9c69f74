/*
 * Declares RequestParams, an empty final class with no members.
 */
package app.media;

public final class RequestParams {}
