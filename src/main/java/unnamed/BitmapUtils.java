/*
 * Gives a bitmap's size from its allocation, which can exceed its pixel data when the bitmap was
 * reconfigured to be smaller.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapUtils {

  /**
   * The bytes the bitmap's pixels take.
   */
  public static int getBitmapSize(Bitmap bitmap) {
    return bitmap.getAllocationByteCount();
  }
}
