/*
 * Decides whether a page matches a URL.
 */
package unnamed;

/**
 * Tells whether an open page is the one a URL names.
 */
public interface PageMatcher {
    boolean matches(String url, Page page);
}
