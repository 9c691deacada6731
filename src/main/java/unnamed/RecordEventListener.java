/*
 * RecordManager passes a stop the same order id that its start got, and that id may be null.
 */
package unnamed;

/**
 * Told when the recording of an order starts and stops.
 */
public interface RecordEventListener {
    void onRecordStart(String orderId);

    void onRecordStop(String orderId);
}
