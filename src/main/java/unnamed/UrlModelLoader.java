/*
 * Opens each UrlModel's URL as an input stream inside a lambda handed to LoadData, so opening
 * happens when that lambda runs rather than when buildLoadData is called. handles accepts every
 * model.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a UrlModel's stream by opening its URL.
 */
public class UrlModelLoader implements ModelLoader<UrlModel, InputStream> {

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull UrlModel model, int width, int height,
                                             @NonNull LoadOptions options) {
    return new LoadData<>(model, () -> {
      try {
        return model.url.openStream();
      } catch (IOException e) {
        // Rethrows with the URL in the message and keeps the original exception as the cause.
        throw new IOException("Cannot open " + model.url, e);
      }
    });
  }

  @Override
  public boolean handles(@NonNull UrlModel model) {
    return true;
  }

  /**
   * The factory builds a fresh UrlModelLoader each time, and the loader holds no state of its own.
   */
  public static class Factory implements ModelLoaderFactory<UrlModel, InputStream> {

    @NonNull
    @Override
    public ModelLoader<UrlModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UrlModelLoader();
    }
  }
}
