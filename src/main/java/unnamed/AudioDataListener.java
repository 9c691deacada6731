/*
 * Callback for each PCM chunk; entries past length are to be ignored.
 */
package unnamed;

/**
 * Gets each chunk of 16-bit PCM that the recorder reads; only the first length samples are valid.
 */
public interface AudioDataListener {
    void onAudioData(short[] data, int length);
}
