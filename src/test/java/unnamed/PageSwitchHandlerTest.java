/*
 * Tests PageSwitchHandler's four moves over a page stack opened through Navigator: the plain page
 * p at the bottom, then AJX pages a1 (order/list.js), a2 (order/detail.js) and a3 (order/pay.js).
 * Each move takes a list of URLs to match, a starting page, a result mode and RouteParams. It
 * closes the pages above the matched page, and the matched page too for the Past variants. The
 * lowest page it closes gets the params as resultParams, and the AndStart variants then open one
 * more page. setUp clears the shared static PageStack and Ajx3Bridge.pageData, so no test sees
 * another's pages.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.bailongma.ajx3.Ajx3Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** PageSwitchHandler on a stack of a plain page and three AJX pages opened through Navigator. */
@RunWith(RobolectricTestRunner.class)
public class PageSwitchHandlerTest {
    /**
     * AJX + "order/list.js" names an AJX page by its path; NEW adds data=d1, which the opened page
     * is expected to carry as jsData.
     */
    static final String AJX = UrlUtils.AJX_URL_PREFIX + "path=", NEW = AJX + "order/new.js&data=d1";
    static final RouteRequest.Mode OK = RouteRequest.Mode.RESULT_OK;
    final PageSwitchHandler h = new PageSwitchHandler();
    final RouteParams rp = new RouteParams();
    Page p, a1, a2, a3;

    @Before
    public void setUp() {
        PageStack.pages.clear();
        Ajx3Bridge.pageData.clear();
        // returnData "r" is what AndStart moves are expected to store in Ajx3Bridge.pageData under
        // the path of the AJX page left below the new one.
        rp.putObject("returnData", "r");
        p = open(null, Page.class, "driver://plain/home?x=1");
        a1 = open(p, Ajx3Page.class, "order/list.js");
        a2 = open(a1, Ajx3Page.class, "order/detail.js");
        a3 = open(a2, Ajx3Page.class, "order/pay.js");
    }

    static Page open(Page from, Class<?> c, String url) {
        RouteParams q = new RouteParams();
        q.putString("url", url);
        // Each page is opened from the previous one with request code -1, so a1..a3 stack up in
        // order above p.
        return Navigator.startPage(from, c, q, -1);
    }

    static List<Page> stack() {
        List<Page> s = new ArrayList<>();
        // Entries come bottom first, so the last element of the list is the top page.
        for (PageEntry e : PageStack.getPages()) {
            s.add(((PageHolder) e).getPage());
        }
        return s;
    }

    static List<String> list(String... urls) {
        return Arrays.asList(urls);
    }

    /** The stack is the pages given, then (unless top is null) a new AJX page at top with data d1. */
    static void assertStack(String top, Page... below) {
        List<Page> s = stack();
        if (top != null) {
            Page added = s.remove(s.size() - 1);
            assertEquals(Ajx3Page.class, added.getClass());
            assertEquals(top, added.getUrl());
            assertEquals("d1", added.params.get("jsData"));
            assertEquals("d1", Ajx3Bridge.pageData.get(top));
        }
        assertEquals(Arrays.asList(below), s);
    }

    static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backTo() {
        // The null and none.js entries match nothing, and list.js matches a1. a2 and a3 close, and
        // a2, the lowest page closed, gets rp.
        assertTrue(h.backTo(list(null, AJX + "none.js", AJX + "order/list.js"), a3, OK, rp));
        assertStack(null, p, a1);
        assertSame(rp, a2.resultParams);
    }

    @Test
    public void backPast() {
        // backPast also closes the matched a1, so a1 is now the lowest page closed and gets rp.
        assertTrue(h.backPast(list("", AJX + "none.js", AJX + "order/list.js"), a3, OK, rp));
        assertStack(null, p);
        assertSame(rp, a1.resultParams);
    }

    @Test
    public void backToAndStart() {
        assertTrue(h.backToAndStart(list(null, AJX + "none.js", AJX + "order/list.js"), a3, OK, rp, NEW));
        assertStack("order/new.js", p, a1);
        assertSame(rp, a2.resultParams);
        // a1 is the AJX page left below the new one, so its path receives returnData "r".
        assertEquals("r", Ajx3Bridge.pageData.get("order/list.js"));
    }

    @Test
    public void backPastAndStart() {
        // The __bv__ part stays on the opened page's URL. detail.js matched a2, which closed, so
        // no data is stored under its path.
        assertTrue(h.backPastAndStart(list("", AJX + "none.js", AJX + "order/detail.js"), a3, OK, rp, NEW + "&__bv__=7"));
        assertStack("order/new.js&__bv__=7", p, a1);
        assertSame(rp, a2.resultParams);
        assertEquals("r", Ajx3Bridge.pageData.get("order/list.js"));
        assertNull(Ajx3Bridge.pageData.get("order/detail.js"));
    }

    @Test
    public void nonAjxUrlToOpenGoesOutAsIntent() {
        String web = "driver://web/page?id=5";
        assertTrue(h.backToAndStart(list(AJX + "order/list.js"), a3, OK, rp, web));
        // A URL that is not AJX opens no page in the stack; it is sent as an activity Intent with
        // that URL as data.
        assertEquals(Uri.parse(web), started().getData());
        assertTrue(h.backPastAndStart(list(AJX + "order/list.js"), a1, OK, rp, web));
        assertEquals(Uri.parse(web), started().getData());
        assertStack(null, p);
    }

    @Test
    public void matchersTakeAjxByPathAndOthersWithoutQuery() {
        // For AJX entries only the path counts, so detail.js with other data still matches a2, and
        // only a3 closes.
        assertTrue(h.backTo(list(AJX + "order/detail.js&data=other"), a3, OK, rp));
        assertStack(null, p, a1, a2);
        // A path without .js does not match, and a plain URL with a different path does not match
        // p. Nothing is found, so this returns false.
        assertFalse(h.backTo(list(AJX + "order/detail", "driver://plain/home/x"), a2, OK, rp));
        // A page opened with __bv__ is still found by its path.
        assertTrue(h.backToAndStart(list(AJX + "order/list.js"), a2, null, rp, NEW + "&__bv__=7"));
        // Index 2 is the page opened above p and a1, and its URL keeps __bv__=7.
        assertEquals("order/new.js&__bv__=7", stack().get(2).getUrl());
        assertTrue(h.backPast(list(AJX + "order/new.js"), a2, null, rp));
        // Plain URLs are compared without their query, so home?y=2 matches p, opened as home?x=1.
        assertTrue(h.backTo(list("driver://plain/home?y=2"), a1, OK, rp));
        assertStack(null, p);
        assertSame(rp, a1.resultParams);
    }

    @Test
    public void endCountReachesTopAndBottom() {
        // The top page matches: nothing closes and the new page goes above it.
        assertTrue(h.backToAndStart(list(AJX + "order/pay.js"), a3, OK, rp, NEW));
        assertStack("order/new.js", p, a1, a2, a3);
        assertNull(a3.resultParams);
        // setUp is called again to rebuild the four-page stack within the same test.
        setUp();
        // Past the lowest AJX page down to the plain page at the bottom.
        assertTrue(h.backPastAndStart(list(AJX + "order/list.js"), a3, OK, rp, NEW));
        assertStack("order/new.js", p);
        assertSame(rp, a1.resultParams);
    }

    @Test
    public void pageGoneBackToIsNotOpenedAgain() {
        // The URL to open has the same AJX path as the page matched, so no new page is opened,
        // even with different data.
        assertTrue(h.backToAndStart(list(AJX + "order/list.js"), a3, OK, rp, AJX + "order/list.js&data=d2"));
        assertStack(null, p, a1);
        // backPastAndStart compares with the page matched, which it goes past.
        open(a1, Ajx3Page.class, "order/detail.js");
        assertTrue(h.backPastAndStart(list(AJX + "order/detail.js"), a1, OK, rp, AJX + "order/detail.js&data=d2"));
        assertStack(null, p, a1);
        // The same holds for a plain URL: the same path as the matched p, with only the query
        // differing, opens no page and sends no Intent.
        assertTrue(h.backToAndStart(list("driver://plain/home?a=1"), a1, OK, rp, "driver://plain/home?b=2"));
        assertStack(null, p);
        assertNull(started());
    }

    @Test
    public void emptyListNullPageOrEmptyUrlsChangeNothing() {
        for (List<String> l : Arrays.asList(list(), list(null, ""), list(AJX + "order/list.js"))) {
            // The third list is valid but starts from a null page; the first two have no usable
            // URL at all.
            Page from = l.size() == 1 ? null : a3;
            assertFalse(h.backTo(l, from, OK, rp));
            assertFalse(h.backPast(l, from, OK, rp));
            assertFalse(h.backToAndStart(l, from, OK, rp, NEW));
            assertFalse(h.backPastAndStart(l, from, OK, rp, NEW));
        }
        // None of the twelve calls changed the stack, stored page data or sent an Intent.
        assertStack(null, p, a1, a2, a3);
        assertTrue(Ajx3Bridge.pageData.isEmpty());
        assertNull(started());
    }
}
