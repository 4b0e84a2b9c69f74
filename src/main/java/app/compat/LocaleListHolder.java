/*
 * Wraps a LocaleListDelegate and hands equality, hashing and the text form to it, so two holders
 * are equal exactly when their wrappers are equal. LocaleListHelper is a static passthrough to the
 * platform LocaleList.
 */
package app.compat;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHolder {

    public static final int ZERO = 0;

    public final LocaleListDelegate wrapper;

    static {
        // Builds an empty locale list with the implementation for this SDK level
        Locale[] locales = new Locale[0];
        // LocaleList exists only from API 24 (N), so LocaleListHelper is called only on those
        // levels and LegacyLocaleList serves older ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleListHelper.create(locales);
        } else {
            new LegacyLocaleList(locales);
        }
    }

    public LocaleListHolder(LocaleListDelegate wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListHolder
                && wrapper.equals(((LocaleListHolder) other).wrapper);
    }

    @Override
    public int hashCode() {
        // Hashing the wrapper keeps hashCode consistent with equals.
        return wrapper.hashCode();
    }

    @Override
    public String toString() {
        return wrapper.toString();
    }

    public static final class LocaleListHelper {
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList create(Locale... list) {
            return new LocaleList(list);
        }
    }
}
