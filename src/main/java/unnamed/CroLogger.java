/*
 * Hooks the caller supplies for CRO: a debug flag, log output, extra info and drive mode.
 */
package unnamed;

import java.util.Map;

/**
 * The caller's logging for CRO, and whether the driver is in drive mode.
 */
public interface CroLogger {
    boolean isDebug();

    void log(String message);

    void setExtraInfo(Map<String, String> extraInfo);

    boolean isDriveMode();
}
