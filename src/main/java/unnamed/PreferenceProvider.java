/*
 * Gives a Preferences wrapper for a named preferences file.
 */
package unnamed;

/**
 * Gives the preferences stored under a name.
 */
public interface PreferenceProvider {
    Preferences get(String name);
}
