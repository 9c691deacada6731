/*
 * Callback for each PCM chunk; only the first length samples count.
 */
package unnamed;

/**
 * Gets the recorder's PCM while CRO runs.
 */
public interface PcmDataListener {
    void onPcmData(short[] data, int length);
}
