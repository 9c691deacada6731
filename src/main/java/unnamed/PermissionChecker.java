/*
 * Checks a set of permissions; the app registers it at start.
 */
package unnamed;

/**
 * True when every one of the permissions is granted.
 */
public interface PermissionChecker {
    boolean hasPermissions(String[] permissions);
}
