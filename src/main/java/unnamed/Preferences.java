/*
 * Thin wrapper around SharedPreferences for reading, writing and removing strings.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file.
 */
public class Preferences {

    public final SharedPreferences sharedPreferences;

    public Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getString(String key, String def) {
        return sharedPreferences.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        // Uses the same background write as putString.
        sharedPreferences.edit().remove(key).apply();
    }
}
