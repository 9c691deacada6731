/*
 * Sets Robolectric screen qualifiers and checks the preview size ScreenSizes.getPreviewSize
 * returns, with ScreenConfig.maxSize at its usual value and then lowered to 480.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizesTest {

  Size preview(String qualifiers) {
    RuntimeEnvironment.setQualifiers(qualifiers);
    return ScreenSizes.getPreviewSize(RuntimeEnvironment.getApplication());
  }

  @Test
  public void previewCapsShortSideAndKeepsAspect() {
    // maxSize is static and shared, so it is restored in finally even when an assertion fails.
    int saved = ScreenConfig.maxSize;
    try {
      // 1080x2340, 960x1280 (4:3), 2340x1080 pixels.
      assertEquals(new Size(720, 1280), preview("w360dp-h780dp-port-xxhdpi"));
      assertEquals(new Size(720, 960), preview("w960dp-h1280dp-port-mdpi"));
      assertEquals(new Size(1280, 720), preview("w780dp-h360dp-land-xxhdpi"));
      ScreenConfig.maxSize = 480;
      // With the cap at 480, the same 1080x2340 screen gives 480x640 instead of 720x1280.
      assertEquals(new Size(480, 640), preview("w360dp-h780dp-port-xxhdpi"));
    } finally {
      ScreenConfig.maxSize = saved;
    }
  }
}
