/*
 * Declares BaseFlags, an empty class open for subclassing.
 */
package app.flags;

public class BaseFlags {}
