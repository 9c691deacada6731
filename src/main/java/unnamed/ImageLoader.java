/*
 * A static registry maps URL and UrlModel models to InputStream loaders. load builds the URL
 * loader, fetches the stream and decodes it into a bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images by URL through the model loaders that it sets up.
 */
public final class ImageLoader {

  public static final MultiModelLoaderFactory loaders = new MultiModelLoaderFactory()
      .append(UrlModel.class, InputStream.class, new UrlModelLoader.Factory())
      .append(URL.class, InputStream.class, new UrlStreamLoader.UrlStreamLoaderFactory());

  /**
   * The bitmap at the URL, decoded, or null when it cannot be loaded.
   */
  public static Bitmap load(Context context, String url) {
    ModelLoader<URL, InputStream> loader = loaders.build(URL.class, InputStream.class);
    // No size is requested. The stream is closed after decoding, and BitmapFactory returns null
    // for data it cannot decode.
    try (InputStream in = loader.buildLoadData(new URL(url), 0, 0, new LoadOptions()).loadData()) {
      return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      ErrorLogger.log(e);
      return null;
    }
  }
}
