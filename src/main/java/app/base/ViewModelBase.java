/*
 * Declares ViewModelBase, an empty class open for subclassing.
 */
package app.base;

public class ViewModelBase {}
