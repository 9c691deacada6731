/*
 * Stores bitmaps for reuse, looked up by width, height and config, with a key and byte size for
 * each bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Keeps bitmaps for reuse.
 */
public interface BitmapPool {
  Bitmap get(int width, int height, Bitmap.Config config);

  String getDimensionsKey(int width, int height, Bitmap.Config config);

  String getKey(Bitmap bitmap);

  int getSize(Bitmap bitmap);

  void put(Bitmap bitmap);

  Bitmap removeLast();
}
