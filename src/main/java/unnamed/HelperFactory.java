/*
 * Makes the ActivityHelper for an activity; the app registers it at start.
 */
package unnamed;

import android.app.Activity;

/**
 * Creates the helper that serves one activity.
 */
public interface HelperFactory {
    ActivityHelper createHelper(Activity activity);
}
