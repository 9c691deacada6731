/*
 * Maps each key to a group of values in an access-ordered LinkedHashMap, so the first group is
 * always the least recently used. Keys are pooled: every key passed in is recycled unless the map
 * keeps it, and a kept key is recycled when its group empties. Keys need equals and hashCode that
 * match keys built later for lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Values grouped by key, the groups in least-recently-used order; several values can share one
 * key. A key goes back to its pool when the map no longer needs it.
 */
public class LruCache<K extends Poolable, V> {

  public static class Group<K, V> {
    public final K key;
    public final List<V> values = new ArrayList<>();

    public Group(K key) {
      this.key = key;
    }
  }

  /**
   * Access order set to true makes every get and put move the group to the end.
   */
  public final LinkedHashMap<K, Group<K, V>> groups = new LinkedHashMap<>(16, 0.75f, true);

  public void put(K key, V value) {
    Group<K, V> group = groups.get(key);
    if (group == null) {
      group = new Group<>(key);
      groups.put(key, group);
    } else {
      // An equal key is already stored, so the new one goes back to its pool. For example,
      // put(k1,a) then put(k2,b) with k2 equal to k1 recycles k2 and leaves the group as [a,b].
      key.recycle();
    }
    group.values.add(value);
  }

  /**
   * Takes one value of the key out of the cache, or null.
   */
  public V get(K key) {
    Group<K, V> group = groups.get(key);
    V result = null;
    if (group != null) {
      // A group is never left empty in the map, so a last value always exists; values come out
      // last-in first-out, so b comes before a.
      result = group.values.remove(group.values.size() - 1);
      if (group.values.isEmpty()) {
        groups.remove(key);
        group.key.recycle();
      }
    }
    // The lookup key is always recycled, whether or not a value was found.
    key.recycle();
    return result;
  }

  /**
   * Takes one value out of the least recently used group, or null when empty.
   */
  public V removeLast() {
    Iterator<Group<K, V>> iterator = groups.values().iterator();
    if (!iterator.hasNext()) {
      return null;
    }
    // The head of the access order, which is the least recently used group.
    Group<K, V> group = iterator.next();
    V result = group.values.remove(group.values.size() - 1);
    if (group.values.isEmpty()) {
      iterator.remove();
      group.key.recycle();
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("LruCache( ");
    for (Group<K, V> group : groups.values()) {
      sb.append('{').append(group.key).append(':').append(group.values.size()).append("}, ");
    }
    return sb.append(')').toString();
  }
}
