/*
 * Only the result mode is defined here; RouteUtils passes it to the page that receives the result.
 */
package unnamed;

/**
 * A request to route between pages.
 */
public class RouteRequest {

    /**
     * How a page's result ends.
     */
    public enum Mode {
        RESULT_OK,
        RESULT_CANCEL
    }
}
