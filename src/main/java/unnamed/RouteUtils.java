/*
 * Walks PageStack from the newest page down and stops at the first page the matcher accepts for
 * the URL. If a mode is given and there is a page above the target, that page gets the result. An
 * Ajx3Page target also receives returnData. Navigator is then asked to go back. Both public entry
 * points share back and differ only in whether the target is the matched page or the page beneath
 * it.
 */
package unnamed;

import android.net.Uri;

import com.bailongma.ajx3.Ajx3Page;

import java.util.List;

/**
 * Goes back through the open pages, from the top down, to the first page that matches one URL.
 */
public final class RouteUtils {

    /**
     * Goes back to the matching page; the page just above it gets the result. True when a page
     * matched.
     */
    public static boolean backTo(Page page, String url, RouteRequest.Mode mode, RouteParams params, PageMatcher matcher) {
        return back(page, url, mode, params, matcher, false);
    }

    /**
     * Goes back to the page below the matching one, which gets the result. True when a page
     * matched and has a page below it.
     */
    public static boolean backPast(Page page, String url, RouteRequest.Mode mode, RouteParams params, PageMatcher matcher) {
        return back(page, url, mode, params, matcher, true);
    }

    public static boolean back(Page page, String url, RouteRequest.Mode mode, RouteParams params,
                               PageMatcher matcher, boolean past) {
        List<PageEntry> pages = PageStack.getPages();
        for (int i = pages.size() - 1; i >= 0; i--) {
            Page current = ((PageHolder) pages.get(i)).getPage();
            if (!matcher.matches(url, current)) {
                continue;
            }
            // Example with four pages and a match at index 2: backTo targets index 2 and gives the
            // result to 3, while backPast targets index 1 and gives it to 2.
            int target = past ? i - 1 : i;
            // A backPast that matches the bottom page has nothing beneath it, so the walk returns
            // false without looking for lower matches.
            if (target < 0) {
                return false;
            }
            int resultIndex = past ? i : i + 1;
            // If backTo matches the top page, resultIndex equals size and no result is set.
            if (resultIndex < pages.size() && mode != null) {
                ((PageHolder) pages.get(resultIndex)).getPage().setResult(mode, params);
            }
            Page targetPage = ((PageHolder) pages.get(target)).getPage();
            if (targetPage instanceof Ajx3Page && params != null) {
                Ajx3Bridge.setPageData(targetPage.getUrl(), params.get("returnData"), 2);
            }
            RouteParams p = new RouteParams();
            // pages.size() - target counts the pages from the target to the top, inclusive; in the
            // four-page example backTo stores 2.
            p.putInt(4, pages.size() - target);
            Navigator.backToPage(page, targetPage.getClass(), p);
            return true;
        }
        return false;
    }

    /**
     * The "path" query value of an AJX URL, or null.
     */
    public static String getAjxPath(String url) {
        return Uri.parse(url).getQueryParameter("path");
    }
}
