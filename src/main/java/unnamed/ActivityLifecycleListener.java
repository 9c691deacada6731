/*
 * Callbacks that ActivityHelper sends when its activity is attached or about to finish.
 */
package unnamed;

import android.app.Activity;

/**
 * Told when an activity is attached to or detached from its helper.
 */
public interface ActivityLifecycleListener {
    void notifyActivityAttached(Activity activity);

    void notifyActivityDetached(Activity activity);
}
