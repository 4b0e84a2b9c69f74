/*
 * Returns the digit strings, zero through nine, held by the given ICU DecimalFormatSymbols.
 */
package app.taskexecutor;

import android.icu.text.DecimalFormatSymbols;

public final class DecimalSymbolsHelper {
    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }
}
