/*
 * Pools bitmaps in an LruCache keyed by width, height and config, so a bitmap stored by put can be
 * returned by a later get asking for the same three values. Both get and put take a SizeKey from
 * keyPool and fill it with those values before using the cache. The string helpers give the same
 * text as SizeKey.toString for matching dimensions.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

public class AttributeStrategy implements BitmapPool {


  @VisibleForTesting
  public static class SizeKey implements Poolable{

    /**
     * Owning pool; recycle hands the key back here.
     */
    public final SizeKeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public SizeKey(SizeKeyPool pool) {
      this.pool = pool;
    }

    public void init(int width, int height, Bitmap.Config config) {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public void recycle() {
      pool.release(this);
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof SizeKey) {
        SizeKey other = (SizeKey) o;
        // Config is compared by reference, so two keys match only for the same enum constant or
        // when both are null.
        return width == other.width && height == other.height && config == other.config;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: width 2, height 3 and a null config give 2*31+3 = 65, then 65*31 + 0 = 2015.
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return AttributeStrategy.buildDimensionsKey(width, height, config);
    }
  }

  @VisibleForTesting
  public static class SizeKeyPool extends ObjectPool<SizeKey> {

    public SizeKey get(int width, int height, Bitmap.Config config){
      // init overwrites all three fields, so whatever values the acquired key held before do not
      // affect the lookup.
      SizeKey result = acquire();
      result.init(width, height, config);
      return result;
    }

    @Override
    public SizeKey create() {
      return new SizeKey(this);
    }
  }

  public final SizeKeyPool keyPool = new SizeKeyPool();
  public final LruCache<SizeKey,Bitmap> cache = new LruCache<>();

  public static String buildBitmapKey(Bitmap bitmap){
    return buildDimensionsKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  public static String buildDimensionsKey(int width, int height, Bitmap.Config config){
    // For 100, 200 and ARGB_8888 this gives "[100x200], ARGB_8888".
    return "[" + width + "x" + height + "], " + config;
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    SizeKey sizeKey = keyPool.get(width, height, config);
    return cache.get(sizeKey);
  }

  @Override
  public String getDimensionsKey(int width, int height, Bitmap.Config config) {
    return buildDimensionsKey(width, height, config);
  }

  @Override
  public String getKey(Bitmap bitmap) {
    return buildBitmapKey(bitmap);
  }

  @Override
  public int getSize(Bitmap bitmap) {
    return BitmapUtils.getBitmapSize(bitmap);
  }

  @Override
  public void put(Bitmap bitmap) {
    SizeKey sizeKey = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    cache.put(sizeKey, bitmap);
  }

  @Override
  public Bitmap removeLast() {
    return cache.removeLast();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AttributeStrategy:\n  ");
    sb.append(cache);
    return sb.toString();
  }
}
