/*
 * Tracks one activity and the listener it reports to; initialize must run before finish, because
 * it sets the listener that finish calls.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Serves one activity: initialize takes it on and tells the listener it is attached, finish tells
 * the listener it is detached.
 */
public class ActivityHelper {

    public Activity activity;
    public boolean attached;
    public ActivityLifecycleListener listener;

    public void initialize(Bundle savedInstanceState, Activity activity, ActivityLifecycleListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The listener is told last, after both fields are set.
        listener.notifyActivityAttached(activity);
    }

    public void notifyActivityAttached(Activity activity) {
        this.activity = activity;
        attached = true;
    }

    public void notifyActivityDetached(Activity activity) {
        // Only the flag changes; the activity reference is kept.
        attached = false;
    }

    /**
     * Called before the activity finishes.
     */
    public void finish(Activity activity) {
        listener.notifyActivityDetached(activity);
    }
}
