/*
 * Lets an object return itself to its pool for reuse.
 */
package unnamed;

/**
 * An object that goes back to its pool when it is no longer needed.
 */
public interface Poolable {
  void recycle();
}
