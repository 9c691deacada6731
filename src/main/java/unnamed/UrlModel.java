/*
 * Wraps one java.net.URL; toString gives "null" when url is null.
 */
package unnamed;

import java.net.URL;

/**
 * A URL to load.
 */
public class UrlModel {

  public final URL url;

  public UrlModel(URL url) {
    this.url = url;
  }

  @Override
  public String toString() {
    return String.valueOf(url);
  }
}
