/*
 * A single static list shared by all code, with index 0 as the bottom page.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open pages, bottom first; Navigator opens and closes them.
 */
public final class PageStack {

    public static final List<PageEntry> pages = new CopyOnWriteArrayList<>();

    /**
     * Returns the live list, not a copy, so any change is seen everywhere.
     */
    public static List<PageEntry> getPages() {
        return pages;
    }
}
