package app.compat;

/**
 * The locale list a LocaleListHolder wraps.
 */
public interface LocaleListDelegate {}
