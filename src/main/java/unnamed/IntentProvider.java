/*
 * Supplies an Intent built from a given Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentProvider extends BaseIntentProvider {
    Intent getIntent(Context context);
}
