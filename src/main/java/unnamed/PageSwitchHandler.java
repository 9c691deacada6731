/*
 * Handles back-navigation requests that name a list of candidate page urls, and can open another
 * url afterwards. Each method walks the list in order, skips empty entries, and rewrites each url
 * through UrlUtils.convertUrl. It stops at the first url whose back step reports that it handled
 * the request. Urls with the AJX prefix are matched by path and the rest by DefaultPageMatcher.
 * The two "AndStart" methods search the shared PageStack themselves for AJX urls and pass a page
 * count to Navigator.backToPage. They then compare the page address of the last url tried with the
 * url to open, and open it only when a back step happened and the two addresses differ.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bailongma.ajx3.Ajx3Page;

import java.util.List;

import org.json.JSONObject;

public class PageSwitchHandler implements UrlHandler {

    /**
     * Returns true as soon as one url's back step interrupts the request, and later urls are then
     * not tried. Returns false for a null page, a null or empty list, or when no url is handled.
     */
    @Override
    public boolean backTo(List<String> list, Page page, RouteRequest.Mode requestMode, RouteParams params) {
        boolean interruptRequest = false;
        if (page == null || list == null || list.isEmpty()) {
            return interruptRequest;
        }

        for (String url : list) {

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            // When convertUrl returns null, the url is kept as given.
            String newUrl = UrlUtils.convertUrl(url);
            if (newUrl != null) {
                url = newUrl;
            }

            // The prefix decides the matcher: AJX urls compare by path and the others go through
            // DefaultPageMatcher. A fresh matcher is made for each url.
            if (url.startsWith(UrlUtils.AJX_URL_PREFIX)) {
                interruptRequest = RouteUtils.backTo(page, url, requestMode, params,
                        new PathPageMatcher());
            } else {
                interruptRequest = RouteUtils.backTo(page, url, requestMode, params,
                        new DefaultPageMatcher());
            }

            if (interruptRequest) {
                return interruptRequest;
            }
        }

        return interruptRequest;
    }

    /**
     * Same walk and stop rule as backTo, but each url goes to RouteUtils.backPast instead of
     * RouteUtils.backTo.
     */
    @Override
    public boolean backPast(List<String> list, Page page, RouteRequest.Mode mode, RouteParams params) {
        boolean interruptRequest = false;
        if (page == null || list == null || list.isEmpty()) {
            return interruptRequest;
        }

        for (String url : list) {

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            String newUrl = UrlUtils.convertUrl(url);
            if (newUrl != null) {
                url = newUrl;
            }

            if (url.startsWith(UrlUtils.AJX_URL_PREFIX)) {
                interruptRequest =
                        RouteUtils.backPast(page, url, mode, params, new PathPageMatcher());
            } else {
                interruptRequest =
                        RouteUtils.backPast(page, url, mode, params, new DefaultPageMatcher());
            }

            if (interruptRequest) {
                return interruptRequest;
            }
        }
        return interruptRequest;
    }

    /**
     * Backs out past the first matching page, then opens url unless the page returned to has the
     * same address. The result is true when some back step took place, whether or not url was
     * opened.
     */
    @Override
    public boolean backPastAndStart(List<String> list, Page page, RouteRequest.Mode requestMode, RouteParams params, String url) {

        boolean interruptRequest = false;
        if (page == null || list == null || list.isEmpty()) {
            return interruptRequest;
        }
        // These carry the loop's outcome to the opening step: the address backed to, and, from the
        // AJX branch only, the page that ends up on top and hosts a newly opened AJX page.
        String backPageUrl = null;
        String openUrl = null;
        Page backFinalPage = null;
        for (String urlNew : list) {
            if (TextUtils.isEmpty(urlNew)) {
                continue;
            }
            String newUrl = UrlUtils.convertUrl(urlNew);
            if (newUrl != null) {
                urlNew = newUrl;
            }

            if (urlNew.startsWith(UrlUtils.AJX_URL_PREFIX)) {

                int endCount = 0;
                Class clazz = null;
                Page beforeEndPage = null;

                PathPageMatcher matcher = new PathPageMatcher();
                List<PageEntry> pages = PageStack.getPages();
                // A null stack ends the whole call with false, without trying the remaining urls.
                if (pages == null) {
                    return interruptRequest;
                }

                // 从栈顶向下查找匹配的页面，目标为其下方的页面
                final int size = pages.size();
                // endCount counts every page visited from the top, plus one more for the page
                // below the match. Example: stack A,B,C,D with C matching at index 2 visits D and
                // C, then adds B, so endCount is 3 and B becomes backFinalPage.
                for (int i = size - 1; i >= 0; i--) {
                    endCount ++;
                    Page current = ((PageHolder) pages.get(i)).getPage();
                    if (matcher.matches(urlNew, current)) {
                        beforeEndPage = current;
                        // A match at index 0 has no page below it, so clazz stays null and no
                        // navigation happens for this url.
                        if (i > 0) {
                            endCount ++;
                            current =  ((PageHolder) pages.get(i - 1)).getPage();
                            backFinalPage = current;
                            clazz = current.getClass();
                            break;
                        }
                    }
                }

                // The matched page, which is being left, receives the result through setResult
                // before Navigator moves back.
                if (clazz != null) {
                    interruptRequest = true;
                    if (beforeEndPage != null && requestMode != null) {
                        beforeEndPage.setResult(requestMode, params);
                    }
                    RouteParams p = new RouteParams();
                    p.putInt(4, endCount);
                    //ajx页面特殊处理返回数据
                    if (backFinalPage instanceof Ajx3Page) {
                        Ajx3Bridge.setPageData(((Ajx3Page) backFinalPage).getUrl(),
                                params.get("returnData"),
                                2);
                    }
                    Navigator.backToPage(page, clazz, p);
                }
                // backPageUrl is set from this url even when no page matched, so the comparison
                // below uses the last url tried.
                backPageUrl = RouteUtils.getAjxPath(urlNew);
            } else {
                // Non-AJX urls rely on RouteUtils.backPast, and only the part before the first '?'
                // is kept; for example "a/b?x=1" gives "a/b". backFinalPage stays null on this
                // path.
                interruptRequest = RouteUtils.backPast(page, urlNew, requestMode, params, new DefaultPageMatcher());
                //去掉参数部分，仅比较页面地址
                String[] temp = urlNew.split("\\?");
                if (temp != null && temp.length > 0) {
                    backPageUrl = temp[0];
                }
            }

            // The first interrupting url ends the loop, so later urls neither navigate nor change
            // backPageUrl.
            if (interruptRequest) {
                break;
            }
        }

        // An empty url leaves backEqualsOpen false, and nothing is opened, because the open step
        // also needs a non-empty url.
        boolean backEqualsOpen = false;
        if (!TextUtils.isEmpty(url)) {
            //提取将要跳转的页面url
            if (url.startsWith(UrlUtils.AJX_URL_PREFIX)) {
                openUrl = RouteUtils.getAjxPath(url);
            } else {
                String[] temp = url.split("\\?");
                if (temp != null && temp.length > 0) {
                    openUrl = temp[0];
                }
            }

            if (!TextUtils.isEmpty(openUrl)
                    && !TextUtils.isEmpty(backPageUrl)
                    && backPageUrl.equals(openUrl)) {
                backEqualsOpen = true;
            }
        }
        // A page is opened only after a back step that actually happened. If the page backed to
        // has the same address as url, that page is reused instead of opening a duplicate.
        boolean mustOpenPage = interruptRequest && !backEqualsOpen;
        if (mustOpenPage && !TextUtils.isEmpty(url)) {
            // The AJX route needs a host page from the AJX branch. After a non-AJX back step
            // backFinalPage is null, so even an AJX url is launched as an Intent.
            if (url.startsWith(UrlUtils.AJX_URL_PREFIX) && backFinalPage != null) {
                Uri uri = Uri.parse(url);
                String openPage = uri.getQueryParameter("path");
                String param = uri.getQueryParameter("data");

                // __bv__ is carried over by appending it to the path value; for example, path "p"
                // with __bv__ "2" gives "p&__bv__=2".
                String bv = uri.getQueryParameter("__bv__");
                if (!TextUtils.isEmpty(bv)) {
                    openPage += "&__bv__=" + bv;
                }

                RouteParams p = new RouteParams();
                p.putString("url", openPage);
                p.putObject("jsData", param);
                // The data parameter is handed to Ajx3Bridge under the same key that is passed as
                // the page url, before the page starts.
                Ajx3Bridge.setPageData(openPage, param, 2);

                Navigator.startPage(backFinalPage, Ajx3Page.class, p, -1);
            } else {
                // Any other url is wrapped as Intent data and handed to IntentLauncher.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));

                IntentLauncher.launch(intent);
            }
        }
        return interruptRequest;
    }

    /**
     * Backs to the first matching page itself rather than to the page below it, then opens url
     * under the same rules as backPastAndStart. Non-AJX urls go through RouteUtils.backTo.
     */
    @Override
    public boolean backToAndStart(List<String> list, Page page, RouteRequest.Mode requestMode, RouteParams params, String url) {
        boolean interruptRequest = false;
        if (page == null || list == null || list.isEmpty()) {
            return interruptRequest;
        }
        String backPageUrl = null;
        String openUrl = null;

        Page finalPage = null;
        for (String urlNew : list) {
            if (TextUtils.isEmpty(urlNew)) {
                continue;
            }
            String newUrl = UrlUtils.convertUrl(urlNew);
            if (newUrl != null) {
                urlNew = newUrl;
            }

            if (urlNew.startsWith(UrlUtils.AJX_URL_PREFIX)) {
                if (TextUtils.isEmpty(urlNew) || page == null) {
                    return interruptRequest;
                }

                Page endPage = null;
                Page beforeEndPage = null;
                Class clazz = null;

                int endCount = 0;

                PathPageMatcher matcher = new PathPageMatcher();
                List<PageEntry> pages = PageStack.getPages();
                // A null stack is reported to Analytics and ends the call with false.
                if (pages == null) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("actionCode", "111601004");
                        obj.put("action", "ajx.history.backToAndStart()");
                        obj.put("msg", "pages is null");
                        Analytics.log("native", "pageSwitch", obj.toString());
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    return interruptRequest;
                }
                // sb collects a text form of each visited page for the analytics record written
                // after the search.
                StringBuilder sb = new StringBuilder();
                // 从栈顶向下查找匹配的页面，beforeEndPage为其上方的页面
                final int size = pages.size();
                // endCount includes the matched page, and beforeEndPage is the last non-matching
                // page visited, which is the one just above the match. Example: stack A,B,C,D with
                // B matching at index 1 visits D, C and B, so endCount is 3 and C gets the result.
                // With no match, clazz stays null and endCount equals the stack size.
                for (int i = size - 1; i >= 0; i--) {
                    endCount ++;
                    Page current = ((PageHolder) pages.get(i)).getPage();
                    sb.append(current).append("  ");
                    if (matcher.matches(urlNew, current)) {
                        clazz = current.getClass();
                        endPage = current;
                        break;
                    }
                    beforeEndPage = current;
                }
                // The search outcome is logged whether or not a page matched, and null values are
                // written as the text "null".
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("actionCode", "111601004");
                    obj.put("action", "ajx.history.backToAndStart()");
                    obj.put("pagesStacks", pages.size() + "");
                    obj.put("pagesStackContext", sb.toString());
                    obj.put("pageClass", clazz + "");
                    obj.put("backToPageContext", endPage + "");
                    obj.put("beforePage", beforeEndPage + "");
                    Analytics.log("native", "pageSwitch", obj.toString());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                if (clazz != null) {
                    interruptRequest = true;
                    if (beforeEndPage != null && requestMode != null) {
                        beforeEndPage.setResult(requestMode, params);
                    }

                    RouteParams p = new RouteParams();
                    p.putInt(4, endCount);
                    //ajx页面特殊处理返回数据
                    if (endPage instanceof Ajx3Page) {
                        Ajx3Bridge.setPageData(((Ajx3Page) endPage).getUrl(),
                                params.get("returnData"),
                                2);
                    }
                    Navigator.backToPage(page, clazz, p);
                }
                // finalPage is the matched page, or null when none matched. It hosts any AJX page
                // opened below.
                backPageUrl = RouteUtils.getAjxPath(urlNew);
                finalPage = endPage;
            } else {
                interruptRequest = RouteUtils.backTo(page, urlNew, requestMode, params, new DefaultPageMatcher());
                //去掉参数部分，仅比较页面地址
                String[] temp = urlNew.split("\\?");
                if (temp != null && temp.length > 0) {
                    backPageUrl = temp[0];
                }
            }

            if (interruptRequest) {
                break;
            }
        }

        boolean backEqualsOpen = false;
        if (!TextUtils.isEmpty(url)) {
            //提取将要跳转的页面url
            if (url.startsWith(UrlUtils.AJX_URL_PREFIX)) {
                openUrl = RouteUtils.getAjxPath(url);
            } else {
                String[] temp = url.split("\\?");
                if (temp != null && temp.length > 0) {
                    openUrl = temp[0];
                }
            }

            if (!TextUtils.isEmpty(openUrl)
                    && !TextUtils.isEmpty(backPageUrl)
                    && backPageUrl.equals(openUrl)) {
                backEqualsOpen = true;
            }
        }
        // Same opening rule as backPastAndStart: a back step must have happened and the addresses
        // must differ.
        boolean mustOpenPage = interruptRequest && !backEqualsOpen;
        if (mustOpenPage && !TextUtils.isEmpty(url)) {
            if (url.startsWith(UrlUtils.AJX_URL_PREFIX) && finalPage != null) {
                Uri uri = Uri.parse(url);
                String openPage = uri.getQueryParameter("path");
                String param = uri.getQueryParameter("data");

                String bv = uri.getQueryParameter("__bv__");
                if (!TextUtils.isEmpty(bv)) {
                    openPage += "&__bv__=" + bv;
                }

                RouteParams p = new RouteParams();
                p.putString("url", openPage);
                p.putObject("jsData", param);
                Ajx3Bridge.setPageData(openPage, param, 2);

                Navigator.startPage(finalPage, Ajx3Page.class, p, -1);
                // mustOpenPage already required interruptRequest to be true, so returning true
                // here gives the same value as the final return.
                return true;
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                IntentLauncher.launch(intent);
            }
        } else {
            // When nothing is opened, the interrupt result and the address comparison are logged
            // instead.
            try {
                JSONObject obj = new JSONObject();
                obj.put("actionCode", "111601004");
                obj.put("action", "ajx.history.backToAndStart()");
                obj.put("value", interruptRequest + "");
                obj.put("backEqualsOpen", backEqualsOpen + "");
                Analytics.log("native", "pageSwitch", obj.toString());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return interruptRequest;
    }
}
