/*
 * Tests UrlStreamLoader, which is built by its factory from a registry of model loaders. The
 * loader fetches the bytes behind http and file URLs through buildLoadData and then loadData.
 * Building from a registry that lacks a needed loader throws, and a URL that cannot be opened
 * fails with the URL in its message.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

public class UrlStreamLoaderTest {

  /**
   * Built from the ImageLoader.loaders registry, which must hold the loader the factory asks for,
   * or build throws as in unregisteredPairIsRefused.
   */
  ModelLoader<URL, InputStream> loader =
      new UrlStreamLoader.UrlStreamLoaderFactory().build(ImageLoader.loaders);

  byte[] load(URL url) throws Exception {
    // Width and height 0 and default LoadOptions; try-with-resources closes the stream once all
    // bytes are read.
    try (InputStream in = loader.buildLoadData(url, 0, 0, new LoadOptions()).loadData()) {
      return in.readAllBytes();
    }
  }

  @Test
  public void loadsBytesOfHttpAndFileUrls() throws Exception {
    byte[] body = {1, 2, 3, 4, 5};
    // Port 0 makes the server pick a free loopback port, read back below for the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/img", ex -> {
      // The exact length is sent, so the client reads exactly these five bytes.
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    server.start();
    File file = File.createTempFile("img", ".bin");
    try {
      URL http = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/img");
      assertTrue(loader.handles(http));
      assertArrayEquals(body, load(http));
      Files.write(file.toPath(), new byte[] {9, 8, 7});
      assertArrayEquals(new byte[] {9, 8, 7}, load(file.toURI().toURL()));
    } finally {
      server.stop(0);
      file.delete();
    }
  }

  @Test
  public void unregisteredPairIsRefused() {
    try {
      // An empty MultiModelLoaderFactory has no loader registered, so build throws
      // IllegalArgumentException naming UrlModel.
      new UrlStreamLoader.UrlStreamLoaderFactory().build(new MultiModelLoaderFactory());
      fail();
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("UrlModel"));
    }
  }

  @Test
  public void urlThatCannotOpenFailsNamingIt() throws Exception {
    // A file URL in a folder that does not exist, so opening it fails; the message must contain
    // the full URL string.
    URL missing = new File("/nonexistent/missing.png").toURI().toURL();
    try {
      load(missing);
      fail();
    } catch (Exception e) {
      assertTrue(e.getMessage(), e.getMessage().contains(missing.toString()));
    }
  }
}
