/*
 * Computes a preview size from the display: a fixed 480x640 when ScreenConfig's max is 480, else
 * the short side capped at that max and the long side at 4:3 or 16:9.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * 屏幕尺寸
 */

public class ScreenSizes {

  public static Size getPreviewSize(Context context) {
    int maxSize = ScreenConfig.getMaxSize();
    if (maxSize == 480) {
      return new Size(480, 640);
    }
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    int sw;
    int sh;
    if (width < height) {
      sw = Math.min(width, maxSize);
      // Example: 1080x2400 with max 720 has ratio 0.45, so sh = 720/9*16 = 1280.
      if ((float) width / height > 0.7f) {
        sh = (int) ((sw / 3.0f) * 4);
      } else {
        sh = (int) ((sw / 9.0f) * 16);
      }
    } else {
      sh = Math.min(height, maxSize);
      if ((float) height / width > 0.7f) {
        sw = (int) ((sh / 3.0f) * 4);
      } else {
        sw = (int) ((sh / 9.0f) * 16.0);
      }
    }
    return new Size(sw, sh);
  }

}
