/*
 * Forwards each PCM chunk synchronously, on the calling thread, to every listener registered with
 * CroManager's callback manager.
 */
package unnamed;

/**
 * Fed by the record controller with the recorder's PCM; hands it on to the PcmDataListeners of
 * CroManager's callback manager.
 */
public class PcmDataConsumer implements AudioDataListener {

    @Override
    public void onAudioData(short[] data, int length) {
        CroManager.getInstance().ccrcCallbackManager.dispatchPcmData(data, length);
    }
}
