/*
 * Declares VideoController, an empty final class with no members.
 */
package app.video;

public final class VideoController {}
