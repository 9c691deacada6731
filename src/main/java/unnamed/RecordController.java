/*
 * RecordManager gives two ways to take PCM: addPcmConsumer for recorders started later, and
 * registerPcmConsumer for the one running now.
 */
package unnamed;

/**
 * The recording that CRO follows: its start and stop, and its PCM.
 */
public interface RecordController {
    void addRecordListener(RecordEventListener listener);

    void addPcmConsumer(PcmDataConsumer consumer);

    void registerPcmConsumer(PcmDataConsumer consumer);
}
