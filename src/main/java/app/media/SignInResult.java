/*
 * Declares SignInResult, an empty final class with no members.
 */
package app.media;

public final class SignInResult {}
