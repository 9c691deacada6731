/*
 * Logs the throwable at error level, with its stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Writes caught errors to the log.
 */
public final class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable), throwable);
    }
}
