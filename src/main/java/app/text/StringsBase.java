/*
 * Declares StringsBase, an empty class open for subclassing.
 */
package app.text;

public class StringsBase {}
