/*
 * maxSize is a public volatile static, so any thread can change it and getMaxSize reads the latest
 * write.
 */
package unnamed;

/**
 * The cap on the camera preview's short side: 720, or 480 on a low-end device.
 */
public final class ScreenConfig {

  public static volatile int maxSize = 720;

  public static int getMaxSize() {
    return maxSize;
  }
}
