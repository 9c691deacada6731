/*
 * Matches only Ajx3Page pages that have a URL.
 */
package unnamed;

import com.bailongma.ajx3.Ajx3Page;

/**
 * Matches an AJX page by the path of an AJX URL; the page's URL may carry "&__bv__=…" after it.
 */
public class PathPageMatcher implements PageMatcher {

    @Override
    public boolean matches(String url, Page page) {
        if (!(page instanceof Ajx3Page) || page.getUrl() == null) {
            return false;
        }
        String path = RouteUtils.getAjxPath(url);
        // The page URL's text before the first '&' must equal the path, so "p&__bv__=3" is
        // compared as "p". A null path never matches.
        return path != null && path.equals(page.getUrl().split("&")[0]);
    }
}
