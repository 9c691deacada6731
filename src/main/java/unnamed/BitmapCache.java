/*
 * Looks up and stores decoded bitmaps, keyed by their URL.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps by URL; handed in by the renderer's caller.
 */
public interface BitmapCache {
  Bitmap get(String url);

  void put(String url, Bitmap bitmap);
}
