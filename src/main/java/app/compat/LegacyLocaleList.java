/*
 * Wraps a Locale array as a LocaleListDelegate; equals, hashCode and toString all work on the
 * array's elements in order, so the same locales in a different order are not equal.
 */
package app.compat;

import java.util.Arrays;
import java.util.Locale;

/**
 * The locale list used before API 24, equal by its locales.
 */
public final class LegacyLocaleList implements LocaleListDelegate {
    public final Locale[] locales;

    public LegacyLocaleList(Locale[] locales) {
        // The array is stored as given and is not copied.
        this.locales = locales;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LegacyLocaleList && Arrays.equals(locales, ((LegacyLocaleList) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
