/*
 * AmrRecorderTest opens its preferences by SharedPreferences.toString(), which is the constant's
 * name.
 */
package unnamed;

/**
 * Where preferences are stored; its name is the name of the store.
 */
public enum StorageType {
    SharedPreferences
}
