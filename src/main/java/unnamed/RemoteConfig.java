/*
 * Looks up one config string by key, with a fallback value that the caller supplies.
 */
package unnamed;

/**
 * Values of the cloud config, by key.
 */
public interface RemoteConfig {
    String getString(String key, String def);
}
