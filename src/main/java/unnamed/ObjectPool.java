/*
 * Thread-safe pool whose subclasses supply create. Released objects are handed out again first-in
 * first-out; null must not be released, because ArrayDeque refuses it.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Hands out released objects again before it creates new ones.
 */
public abstract class ObjectPool<T> {

  public final ArrayDeque<T> free = new ArrayDeque<>();

  public synchronized T acquire() {
    T result = free.poll();
    return result != null ? result : create();
  }

  public synchronized void release(T object) {
    free.offer(object);
  }

  public abstract T create();
}
