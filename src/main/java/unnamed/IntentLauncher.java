/*
 * Starts activities from the app context, which must be set first. The new-task flag is added to
 * the caller's own intent, because a context that is not an activity requires it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts intents from the app's context, which the app's start sets.
 */
public final class IntentLauncher {

    public static volatile Context context;

    public static void launch(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
