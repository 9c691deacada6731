/*
 * convertUrl treats any URL containing "://" as already complete. For example, a/b becomes the
 * prefix plus path=a/b, with the path not encoded, and a null url throws.
 */
package unnamed;

/**
 * Page URLs: AJX pages are opened by AJX_URL_PREFIX + "path=<page path>".
 */
public final class UrlUtils {

    public static final String AJX_URL_PREFIX = "driver://ajx?";

    /**
     * A bare AJX page path (no scheme) becomes its AJX URL; null keeps any other URL as it is.
     */
    public static String convertUrl(String url) {
        if (url.contains("://")) {
            return null;
        }
        return AJX_URL_PREFIX + "path=" + url;
    }
}
