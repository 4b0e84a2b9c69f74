/*
 * Declares RewardedCallbacks, an interface with no methods.
 */
package app.media;

public interface RewardedCallbacks {}
