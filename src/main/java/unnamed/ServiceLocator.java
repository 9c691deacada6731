/*
 * A static registry from type to instance. register replaces any earlier service of the same type,
 * lookups of an unregistered type return null, and the backing map rejects null keys or values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the app's services by their type; the app's start registers them.
 */
public final class ServiceLocator {

    public static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Returns the service registered for the type, or null; callers cast.
     */
    public static Object get(Class<?> type) {
        return services.get(type);
    }

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }
}
