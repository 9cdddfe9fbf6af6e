/*
 * Live view of a map's values. Size, membership, iteration and clear go straight to the backing
 * map, so changes made on either side show on the other. Removals first try the iterator-based
 * AbstractCollection path. Only if that throws UnsupportedOperationException do they fall back to
 * scanning entries and removing by key.
 */
package app.settings;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesCollection<K, V> extends AbstractCollection<V> {
  public final Map<K, V> map;

  public MapValuesCollection(Map<K, V> map) {
    this.map = map;
  }

  @Override
  public final int size() {
    return map.size();
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final boolean contains(Object v) {
    return map.containsValue(v);
  }

  @Override
  public final Iterator<V> iterator() {
    return map.values().iterator();
  }

  @Override
  public final boolean remove(Object o) {
    try {
      return super.remove(o);
    } catch (UnsupportedOperationException e) {
      // Fallback: removes just the first entry whose value matches, compared null-safely, and
      // returns at once so the entry set is not iterated after the map changes. With duplicate
      // values, each call removes one entry.
      for (Map.Entry<K, V> entry : map.entrySet()) {
        if (java.util.Objects.equals(o, entry.getValue())) {
          map.remove(entry.getKey());
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection<?> collection) {
    // getClass forces a NullPointerException for a null argument before any work.
    collection.getClass();
    try {
      return super.removeAll(collection);
    } catch (UnsupportedOperationException e) {
      // Keys are gathered first and removed after the loop, so the map is not changed while its
      // entries are iterated. Example: {a=1, b=2, c=1} with [1] removes a and c and returns true.
      Set<K> toRemove = new HashSet<>();
      for (Map.Entry<K, V> entry : map.entrySet()) {
        if (collection.contains(entry.getValue())) {
          toRemove.add(entry.getKey());
        }
      }
      return map.keySet().removeAll(toRemove);
    }
  }

  @Override
  public final boolean retainAll(Collection<?> collection) {
    collection.getClass();
    try {
      return super.retainAll(collection);
    } catch (UnsupportedOperationException e) {
      // Keys whose value is in the collection are kept and all others are dropped. Example: {a=1,
      // b=2} with [1] leaves {a=1}.
      Set<K> toRetain = new HashSet<>();
      for (Map.Entry<K, V> entry : map.entrySet()) {
        if (collection.contains(entry.getValue())) {
          toRetain.add(entry.getKey());
        }
      }
      return map.keySet().retainAll(toRetain);
    }
  }

  @Override
  public final void clear() {
    map.clear();
  }
}
