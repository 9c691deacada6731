/*
 * Logs analytics at info level in the form "category/event: value".
 */
package unnamed;

import android.util.Log;

/**
 * Writes analytics records to the log.
 */
public final class Analytics {

    public static void log(String category, String event, String value) {
        Log.i("Analytics", category + "/" + event + ": " + value);
    }
}
