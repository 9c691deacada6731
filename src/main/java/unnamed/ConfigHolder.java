/*
 * Supplies the CRO config as a JSON string.
 */
package unnamed;

/**
 * Holds the CRO config as JSON; see MemoryConfig for its keys.
 */
public interface ConfigHolder {
    String getConfigJson();
}
