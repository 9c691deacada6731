/*
 * Renders LevelItems with LevelItemRenderer under Robolectric at density 3. render binds an item's
 * title, subtitle, colours, background and icon onto the renderer's views, then returns a bitmap
 * the size of the measured root view. Icons are real PNG temp files passed as file URIs, and they
 * are fetched through a BitmapCache that counts its puts. The tests cover the bound state, reuse
 * of one renderer across different items, and loading each icon once. Both items share the same
 * two icon URLs; first is selected and has a subtitle, and second is neither.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bailongma.map.overlay.core.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** LevelItemRenderer at density 3 (legacy graphics: real layout sizes, icons decoded to their size). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class LevelItemRendererTest {
  final Context ctx = RuntimeEnvironment.getApplication();
  final Map<String, Bitmap> cache = new HashMap<>();
  int loads;
  /**
   * put runs once per bitmap the renderer stores, so loads counts how many icons were actually
   * decoded rather than taken from the cache.
   */
  final BitmapCache counting = new BitmapCache() {
    public Bitmap get(String url) {
      return cache.get(url);
    }

    public void put(String url, Bitmap bitmap) {
      loads++;
      cache.put(url, bitmap);
    }
  };
  final LevelItemRenderer r = new LevelItemRenderer(ctx, counting);
  LevelItem first, second;

  @Before
  public void setUp() throws Exception {
    // The two icons have different sizes, so an icon's width shows which URL the renderer picked:
    // 5 for normal, 9 for selected.
    String normal = icon(5, 4), selected = icon(9, 7);
    first = item("Order", "3 km", true, normal, selected);
    second = item("Home", null, false, normal, selected);
  }

  static String icon(int w, int h) throws Exception {
    File f = File.createTempFile("icon", ".png");
    f.deleteOnExit();
    ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", f);
    return f.toURI().toString();
  }

  static LevelItem item(String title, String sub, boolean selected, String url, String selectedUrl) {
    LevelItem i = new LevelItem();
    i.title = title;
    i.subTitle = sub;
    i.selected = selected;
    // The four text colours differ only in their last digit, so each colour assertion shows which
    // field was applied.
    i.textColor = 0xff000001;
    i.selectedTextColor = 0xff000002;
    i.subTitleColor = 0xff000003;
    i.selectedSubTitleColor = 0xff000004;
    i.iconUrl = url;
    i.selectedIconUrl = selectedUrl;
    return i;
  }

  Bitmap icon() {
    // Assumes the renderer sets a BitmapDrawable on iconView; any other drawable would fail this
    // cast.
    return ((BitmapDrawable) r.iconView.getDrawable()).getBitmap();
  }

  void assertBound(int background, int iconPx, int subVisibility, int titleColor, int iconWidth) {
    // The background is identified by the resource id Robolectric records for the drawable.
    assertEquals(background, Shadows.shadowOf(r.bgContainer.getBackground()).getCreatedFromResId());
    // iconPx is the icon view's measured square size in pixels, which is separate from the decoded
    // bitmap's own width checked below.
    assertEquals(iconPx, r.iconView.getMeasuredWidth());
    assertEquals(iconPx, r.iconView.getMeasuredHeight());
    assertEquals(subVisibility, r.subTitleView.getVisibility());
    assertEquals(titleColor, r.titleView.getCurrentTextColor());
    assertEquals(iconWidth, icon().getWidth());
  }

  @Test
  public void render() {
    Bitmap b = r.render(ctx, first);
    assertEquals(r.rootView.getMeasuredWidth(), b.getWidth());
    assertEquals(r.rootView.getMeasuredHeight(), b.getHeight());
    assertEquals("Order", r.titleView.getText().toString());
    assertEquals("3 km", r.subTitleView.getText().toString());
    // Height 7 is the selected icon's height, so first, which is selected, used selectedIconUrl,
    // decoded at its file size.
    assertEquals(7, icon().getHeight());
  }

  @Test
  public void subtitleAndSelectedStateAreBoundAfreshEachRender() {
    r.render(ctx, first);
    // Selected with a subtitle: the selected background, a 72 px icon (24 dp at density 3), the
    // subtitle visible, the selected colours and the 9-wide icon.
    assertBound(R.drawable.bg_activity_second_level_with_subtitle_selected, 72, View.VISIBLE, 0xff000002, 9);
    assertEquals(0xff000004, r.subTitleView.getCurrentTextColor());
    Bitmap b = r.render(ctx, second);
    // The same renderer, now given an unselected item with a null subtitle, switches to the normal
    // background, a 60 px (20 dp) icon, GONE subtitle, the normal title colour and the 5-wide
    // icon.
    assertBound(R.drawable.bg_activity_first_level_normal, 60, View.GONE, 0xff000001, 5);
    // A fresh renderer gives the same size for second, so nothing measured during the earlier
    // render of first carries over.
    Bitmap fresh = new LevelItemRenderer(ctx, counting).render(ctx, second);
    assertEquals(fresh.getWidth(), b.getWidth());
    assertEquals(fresh.getHeight(), b.getHeight());
  }

  @Test
  public void iconIsLoadedOncePerUrl() {
    r.render(ctx, first);
    Bitmap icon = icon();
    // The second render of first gets the very same Bitmap, and loads stays 1.
    r.render(ctx, first);
    assertSame(icon, icon());
    assertEquals(1, loads);
    r.render(ctx, second);
    assertEquals(2, loads);
    // Only the two URLs actually shown were loaded. first's normal URL is never used because first
    // is selected.
    assertEquals(Set.of(first.selectedIconUrl, second.iconUrl), cache.keySet());
  }
}
