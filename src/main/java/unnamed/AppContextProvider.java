/*
 * Supplies a Context to a part that needs one.
 */
package unnamed;

import android.content.Context;

/**
 * Hands in the Context that a part works with.
 */
public interface AppContextProvider {
    Context getContext();
}
