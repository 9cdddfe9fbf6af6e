/*
 * Map base class that creates its entry-set and values views on first request and returns the same
 * object on every later call.
 */
package app.settings;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class CachedMapView<K, V> extends AbstractMap<K, V> {

  public transient EntrySetView entrySetView;

  public transient MapValuesCollection<K, V> valuesView;

  @Override
  public final Set<Entry<K, V>> entrySet() {
    // entrySet casts this to CachedMultimap, so only subclasses of that type can call it. The
    // transient fields are null after deserialization and get rebuilt lazily.
    EntrySetView entrySetView = this.entrySetView;
    return entrySetView == null
        ? (this.entrySetView = new EntrySetView((CachedMultimap) this))
        : entrySetView;
  }

  @Override
  public final Collection<V> values() {
    MapValuesCollection<K, V> result = valuesView;
    if (result == null) {
      valuesView = result = new MapValuesCollection<K, V>(this);
    }
    return result;
  }
}
