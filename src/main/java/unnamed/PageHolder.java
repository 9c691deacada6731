/*
 * Wraps one Page so it can be stored as a PageEntry.
 */
package unnamed;

/**
 * The page stack's entry for one open page.
 */
public class PageHolder implements PageEntry {

    public final Page page;

    public PageHolder(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }
}
