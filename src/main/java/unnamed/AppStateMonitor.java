/*
 * Lifecycle callbacks keep a count of started activities, and the static isInBackground reads that
 * count from any thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities; the app is in the background while none is started. The
 * app's start creates it and registers it for the activities' lifecycle.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public static volatile AppStateMonitor instance;
    public volatile int startedCount;

    public static boolean isInBackground() {
        // Read once into a local, so the null check and the count use the same monitor.
        AppStateMonitor monitor = instance;
        // No monitor yet counts as background. For example, A started gives 1, B started gives 2,
        // and A stopped gives 1, which is still foreground.
        return monitor == null || monitor.startedCount == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
