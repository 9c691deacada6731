/*
 * backTo and backPast match RouteUtils' methods of the same names, except that they take a list of
 * URLs in place of one URL and a matcher.
 */
package unnamed;

import java.util.List;

/**
 * Goes back through the open pages to the first URL of a list that matches a page; the
 * "AndStart" forms then open the URL given.
 */
public interface UrlHandler {
    boolean backTo(List<String> list, Page page, RouteRequest.Mode requestMode, RouteParams params);

    boolean backPast(List<String> list, Page page, RouteRequest.Mode mode, RouteParams params);

    boolean backPastAndStart(List<String> list, Page page, RouteRequest.Mode requestMode, RouteParams params, String url);

    boolean backToAndStart(List<String> list, Page page, RouteRequest.Mode requestMode, RouteParams params, String url);
}
