/*
 * Compares URLs up to the first '?', so "a/b?x=1" matches a page opened with "a/b?y=2". The url
 * argument must not be null.
 */
package unnamed;

/**
 * Matches a page by its URL without the query.
 */
public class DefaultPageMatcher implements PageMatcher {

    @Override
    public boolean matches(String url, Page page) {
        String pageUrl = page.getUrl();
        return pageUrl != null && url.split("\\?")[0].equals(pageUrl.split("\\?")[0]);
    }
}
