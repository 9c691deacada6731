/*
 * Static operations on PageStack's shared list: startPage appends a page built by reflection, and
 * backToPage removes the pages above a target.
 */
package unnamed;

import java.util.List;

/**
 * Opens and closes the pages of the PageStack.
 */
public final class Navigator {

    /**
     * Closes the pages above the target. Key 4 of the params holds how many pages from the top
     * down to the target, the target included; nothing closes when that page is not of the class.
     */
    public static void backToPage(Page from, Class clazz, RouteParams params) {
        List<PageEntry> pages = PageStack.getPages();
        // For example, with 5 pages and a value of 2 the target is 3, so the page at index 4 is
        // removed and page 3 becomes the top. A value larger than the size gives a negative
        // target.
        int target = pages.size() - (Integer) params.values.get(4);
        // Assumes the entry at the target is a PageHolder.
        if (target < 0 || !clazz.isInstance(((PageHolder) pages.get(target)).getPage())) {
            return;
        }
        while (pages.size() > target + 1) {
            pages.remove(pages.size() - 1);
        }
    }

    /**
     * Opens a new page of the class, with the params, on top of the stack above the given page.
     */
    public static Page startPage(Page from, Class clazz, RouteParams params, int requestCode) {
        Page page;
        try {
            // Needs a no-argument constructor that this code can reach; any reflection failure
            // becomes an IllegalArgumentException.
            page = (Page) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot open a page of " + clazz, e);
        }
        page.params = params;
        PageStack.getPages().add(new PageHolder(page));
        return page;
    }
}
