/*
 * Lets URL models load as InputStreams by wrapping each URL in a UrlModel and passing it, with
 * width, height and options unchanged, to the UrlModel loader that the factory obtains from
 * multiFactory.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader implements ModelLoader<URL, InputStream> {

  public final ModelLoader<UrlModel, InputStream> delegate;

  public UrlStreamLoader(ModelLoader<UrlModel, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height,
                                             @NonNull LoadOptions options) {
    return this.delegate.buildLoadData(new UrlModel(url), width, height, options);
  }

  @Override
  public boolean handles(@NonNull URL url) {
    // Accepts every URL without checking it.
    return true;
  }

  public static class UrlStreamLoaderFactory implements ModelLoaderFactory<URL, InputStream>{

    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The delegate is looked up once per build call.
      return new UrlStreamLoader(multiFactory.build(UrlModel.class, InputStream.class));
    }
  }
}
