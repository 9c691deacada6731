/*
 * Callback that gets an HTTP status code and the response text.
 */
package unnamed;

/**
 * Gets an HTTP answer's status and body; a request that got no answer gives status -1.
 */
public interface HttpResponseListener {
    void onResponse(int httpStatusCode, String responseText);
}
