/*
 * All values go into one untyped map keyed by either Integer or String, so an int key such as 4
 * never collides with the string key "4".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed between pages, by name or by a numeric key.
 */
public class RouteParams {

    public final Map<Object, Object> values = new HashMap<>();

    public void putInt(int key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Only string keys can be read back here; values stored with putInt are reachable only through
     * the values map.
     */
    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return "RouteParams" + values;
    }
}
