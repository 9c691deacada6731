/*
 * Holds a page's route params, empty by default, plus the result mode and params stored by
 * setResult.
 */
package unnamed;

/**
 * An open page. Navigator creates it with its params; a page gone back past keeps the result it
 * was given.
 */
public class Page {

    public RouteParams params = new RouteParams();
    public RouteRequest.Mode resultMode;
    public RouteParams resultParams;

    public void setResult(RouteRequest.Mode mode, RouteParams params) {
        this.resultMode = mode;
        this.resultParams = params;
    }

    /**
     * The "url" the page was opened with, or null.
     */
    public String getUrl() {
        // A "url" value that is not a String throws ClassCastException.
        return (String) params.get("url");
    }
}
