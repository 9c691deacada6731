/*
 * Bridges the CCRC SDK to the app. The config reply goes straight to the callback given in the
 * constructor, and PCM chunks are passed, in registration order, to the listeners kept here.
 */
package unnamed;

import com.alibaba.security.ccrc.interfaces.OnCcrcConfigCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callback handed to the CCRC context: passes on whether CRO is enabled for the device, and
 * keeps the listeners that get the recorder's PCM.
 */
public class CcrcCallbackManager implements OnCcrcConfigCallback {

    public interface ConfigResponseCallback {
        void onCroEnableResult(boolean enabled);
    }

    /**
     * Must not be null, because onConfigResponse calls it without a check.
     */
    public final ConfigResponseCallback configResponseCallback;
    /**
     * Copy-on-write, so dispatch can iterate while other threads register or unregister; each
     * dispatch sees a snapshot of the list.
     */
    public final List<PcmDataListener> listeners = new CopyOnWriteArrayList<>();

    public CcrcCallbackManager(ConfigResponseCallback configResponseCallback) {
        this.configResponseCallback = configResponseCallback;
    }

    @Override
    public void onConfigResponse(boolean croEnable) {
        configResponseCallback.onCroEnableResult(croEnable);
    }

    public void registerListener(PcmDataListener listener) {
        // Null and already-registered listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(PcmDataListener listener) {
        listeners.remove(listener);
    }

    public void releaseCallbacks() {
        listeners.clear();
    }

    public void dispatchPcmData(short[] data, int length) {
        for (PcmDataListener listener : listeners) {
            // Every listener gets the same array, so later listeners see any change an earlier one
            // makes.
            listener.onPcmData(data, length);
        }
    }
}
