/*
 * A single shared RecordManager runs at most one AmrRecorder. startRecord first stops any earlier
 * recorder, then stores the new order id, attaches every known PCM consumer to the new recorder,
 * and tells record listeners of the start, all before calling start on the recorder. stopAll
 * detaches the recorder before stopping it, so a repeated call finds null and does nothing. The
 * listener and consumer lists are copy-on-write, so they can be iterated while other threads add
 * to them.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recording of the current order: it keeps the order id (the order being or last recorded)
 * and its recorder, tells its record listeners of start and stop, and feeds its PCM consumers
 * with the recorder's PCM.
 */
public class RecordManager implements RecordController {

    public static final RecordManager INSTANCE = new RecordManager();

    /**
     * volatile, so getOrderId sees the latest id without taking the lock that guards startRecord
     * and stopAll.
     */
    public volatile String orderId;
    /**
     * Null whenever nothing is recording; the methods here change it only while holding the
     * instance lock.
     */
    public AmrRecorder recorder;
    public final List<RecordEventListener> recordListeners = new CopyOnWriteArrayList<>();
    public final List<PcmDataConsumer> pcmConsumers = new CopyOnWriteArrayList<>();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Stops any running recording, then records the order's audio.
     */
    public synchronized void startRecord(AppContextProvider contextProvider, String orderId) {
        // Runs before orderId is replaced, so the old recorder's stop event still carries the
        // previous order id.
        stopAll();
        this.orderId = orderId;
        recorder = new AmrRecorder(contextProvider);
        for (PcmDataConsumer consumer : pcmConsumers) {
            recorder.addDataListener(consumer);
        }
        for (RecordEventListener listener : recordListeners) {
            listener.onRecordStart(orderId);
        }
        recorder.start();
    }

    /**
     * Stops the running recorder. The order id stays, as the order last recorded, until the next
     * startRecord.
     */
    public synchronized void stopAll() {
        // Clearing the field before stopping means a second stopAll, even one made from inside
        // onRecordStop, returns early instead of stopping the recorder twice.
        AmrRecorder stopped = recorder;
        recorder = null;
        if (stopped == null) {
            return;
        }
        stopped.stop();
        for (RecordEventListener listener : recordListeners) {
            listener.onRecordStop(orderId);
        }
    }

    @Override
    public void addRecordListener(RecordEventListener listener) {
        // A listener added twice is kept once, so it hears each start and stop only once.
        if (!recordListeners.contains(listener)) {
            recordListeners.add(listener);
        }
    }

    /**
     * Feeds the consumer from every recorder started from now on.
     */
    @Override
    public void addPcmConsumer(PcmDataConsumer consumer) {
        if (!pcmConsumers.contains(consumer)) {
            pcmConsumers.add(consumer);
        }
    }

    /**
     * Feeds the consumer from the recorder running now, if any.
     */
    @Override
    public synchronized void registerPcmConsumer(PcmDataConsumer consumer) {
        // With no recorder running the consumer is dropped, not kept for later; addPcmConsumer is
        // the way to reach recorders started afterwards.
        if (recorder != null) {
            recorder.addDataListener(consumer);
        }
    }
}
