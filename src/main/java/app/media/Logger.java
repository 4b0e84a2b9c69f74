/*
 * Logs an error message and throwable to the Android log under the fixed tag "Logger".
 */
package app.media;

import android.util.Log;

public final class Logger {
    public static void e(String message, Throwable throwable) {
        Log.e("Logger", message, throwable);
    }
}
