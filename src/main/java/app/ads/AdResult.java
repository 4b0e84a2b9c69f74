/*
 * Declares AdResult, an empty final class with no members.
 */
package app.ads;

public final class AdResult {}
