/*
 * Returns the platform's shared bold Typeface on every call, for level item titles.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of level item titles; no font file ships, so it is the system's bold one.
 */
public final class FontHelper {

  public static Typeface getTypeface(Context context) {
    return Typeface.DEFAULT_BOLD;
  }
}
