/*
 * Implemented by the caller to give CroManager its logging, location, record and audio configs,
 * CRO config and record controller.
 */
package unnamed;

/**
 * What CroManager is handed by its caller: logging, location, configs and the record controller.
 */
public interface RecordConfigProvider {
    CroLogger getCroLogger();

    LocationInfo getLocationInfo();

    RecordConfig getRecordConfig();

    RecordController getRecordController();

    AudioConfig getAudioConfig();

    ConfigHolder getConfigHolder();
}
