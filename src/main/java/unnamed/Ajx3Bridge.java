/*
 * A static, thread-safe store of each AJX page's data, keyed by the page URL.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the data handed to AJX pages, by page URL, for the pages to read.
 */
public final class Ajx3Bridge {

    public static final Map<String, Object> pageData = new ConcurrentHashMap<>();

    /**
     * A null value removes the page's data.
     */
    public static void setPageData(String url, Object data, int type) {
        // ConcurrentHashMap accepts no null keys or values, so a null URL is ignored and null data
        // becomes a removal.
        if (url == null) {
            return;
        }
        if (data == null) {
            pageData.remove(url);
        } else {
            pageData.put(url, data);
        }
    }
}
