/*
 * Parses the config JSON into three fields; each missing key keeps its default.
 */
package unnamed;

import org.json.JSONObject;

/**
 * CRO's switch and its free-memory limit, from the config JSON
 * ({"isCroEnable":true,"isCroMMControlEnable":true,"croMMLimit":200}). By default CRO is off.
 */
public class MemoryConfig {

    public boolean croEnabled;
    public boolean memoryLimitEnabled;
    public int memoryLimitMb = 200;

    /**
     * A text that does not parse gives the default config.
     */
    public static MemoryConfig fromJson(String json) {
        // The defaults are CRO off, the memory limit off and 200 MB.
        MemoryConfig config = new MemoryConfig();
        try {
            JSONObject object = new JSONObject(json);
            config.croEnabled = object.optBoolean("isCroEnable", config.croEnabled);
            config.memoryLimitEnabled = object.optBoolean("isCroMMControlEnable", config.memoryLimitEnabled);
            // For example, {"isCroEnable":true} gives CRO enabled, the limit off and 200 MB.
            config.memoryLimitMb = object.optInt("croMMLimit", config.memoryLimitMb);
        } catch (Exception e) {
            // Only text that is not a JSON object reaches this point; the config is still
            // returned, holding its defaults.
            ErrorLogger.log(e);
        }
        return config;
    }

    public boolean isCroEnabled() {
        return croEnabled;
    }

    public boolean isMemoryLimitEnabled() {
        return memoryLimitEnabled;
    }
}
