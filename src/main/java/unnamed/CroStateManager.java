/*
 * Singleton that sends CRO state changes as "cro_state" events through the registered
 * EventReporter. Each event carries the action and the order id, plus an error code when there is
 * one.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Map;

/**
 * Reports CRO's state per order through the EventReporter; an error is reported once per order.
 */
public class CroStateManager {

    public static final CroStateManager INSTANCE = new CroStateManager();

    /**
     * Set once an error is reported for the current order; CroManager clears it for a new order.
     */
    public volatile boolean reported;

    public static CroStateManager getInstance() {
        return INSTANCE;
    }

    public void notifyCroActivated(String orderId) {
        report("cro_activated", orderId, null);
    }

    public void notifyCroStart(String orderId) {
        report("cro_start", orderId, null);
    }

    /**
     * Synchronized so the check and the set of reported happen together; two errors racing on one
     * order give a single report.
     */
    public synchronized void reportCroError(String orderId, int errorCode) {
        if (reported) {
            return;
        }
        reported = true;
        report("cro_error", orderId, errorCode);
    }

    public void reportInitFail(int errorCode) {
        // No order is known here, so orderId is sent as the text "null".
        report("cro_init_fail", null, errorCode);
    }

    public final void report(String action, String orderId, Integer errorCode) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", action);
        // The "" + concatenation turns a null id into "null" rather than leaving the key out.
        map.put("orderId", "" + orderId);
        // The errorCode key is present only for errors.
        if (errorCode != null) {
            map.put("errorCode", "" + errorCode);
        }
        ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("cro_state", map);
    }
}
