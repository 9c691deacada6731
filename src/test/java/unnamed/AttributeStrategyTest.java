/*
 * Uses AttributeStrategy as a bitmap pool keyed by width, height and config. A matching get
 * returns each pooled bitmap once and then null, and removeLast evicts from the least recently
 * used size while returning keys to keyPool for reuse.
 */
package unnamed;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributeStrategyTest {

  AttributeStrategy pool = new AttributeStrategy();
  Bitmap a = Bitmap.createBitmap(100, 50, ARGB_8888), b = Bitmap.createBitmap(100, 50, ARGB_8888),
      c = Bitmap.createBitmap(20, 20, ARGB_8888);

  @Test
  public void putThenGetBySizeAndConfig() {
    pool.put(a);
    pool.put(b);
    pool.put(c);
    Bitmap first = pool.get(100, 50, ARGB_8888);
    // a and b share the 100x50 key and either may come first, so both are accepted and the other
    // is expected next.
    assertTrue(first == a || first == b);
    assertSame(first == a ? b : a, pool.get(100, 50, ARGB_8888));
    assertNull(pool.get(100, 50, ARGB_8888));
    // The pooled 20x20 bitmap is ARGB_8888, so a request for RGB_565 misses.
    assertNull(pool.get(20, 20, Bitmap.Config.RGB_565));
    // Width times height times 4 bytes for ARGB_8888: 20 * 20 * 4 = 1600.
    assertEquals(20 * 20 * 4, pool.getSize(c));
    assertEquals("[100x50], ARGB_8888", pool.getDimensionsKey(100, 50, ARGB_8888));
  }

  @Test
  public void removeLastTakesLeastRecentlyUsedSizeAndKeysGoBack() {
    pool.put(a);
    pool.put(b);
    pool.put(c);
    assertTrue(pool.toString(), pool.toString().contains("{[100x50], ARGB_8888:2}, {[20x20], ARGB_8888:1}"));
    // The get marks 100x50 as recently used, leaving 20x20 the least recently used, so c is
    // evicted first.
    pool.get(100, 50, ARGB_8888);
    assertSame(c, pool.removeLast());
    assertNotNull(pool.removeLast());
    assertNull(pool.removeLast());
    // Every key made on the way is back in the pool, and the next call takes one from there.
    assertEquals(3, pool.keyPool.free.size());
    pool.put(a);
    assertEquals(2, pool.keyPool.free.size());
  }
}
