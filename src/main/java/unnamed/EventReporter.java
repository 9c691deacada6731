/*
 * Sends a typed event with string key-value params.
 */
package unnamed;

import java.util.Map;

/**
 * Reports an event of the given type with its values.
 */
public interface EventReporter {
    void report(String type, Map<String, String> params);
}
