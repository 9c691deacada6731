/*
 * Gets the system's memory state through ActivityManager.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The system's memory info, or null without an ActivityManager.
 */
public final class MemoryInfoProvider {

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        // A fresh MemoryInfo is made on each call and filled in by the system.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
