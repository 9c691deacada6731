/*
 * Turns one LevelItem into a bitmap, using the given Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Draws a level item into a bitmap.
 */
public interface BitmapRenderer {
  Bitmap render(Context context, LevelItem item);
}
