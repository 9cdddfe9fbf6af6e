/*
 * Walks a CachedMultimap's backing map and yields one KeyValueEntry per key. Each entry's value is
 * a list view tied to the owner's ListValuesMultimap. currentValues keeps the last returned key's
 * collection, so remove can drop that key and keep the shared totalSize count in step.
 */
package app.settings;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class MultimapEntryIterator implements Iterator {
  public final Iterator delegate;
  public Collection currentValues;
  public final CachedMultimap owner;

  public MultimapEntryIterator(CachedMultimap multimap) {
    this.owner = multimap;
    this.delegate = multimap.backingMap.entrySet().iterator();
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public Object next() {
    Map.Entry entry = (Map.Entry) delegate.next();
    currentValues = (Collection) entry.getValue();
    Object key = entry.getKey();
    ListValuesMultimap listMultimap = (ListValuesMultimap) owner.multimap;
    // The cast means every backing value must be a List, or next throws ClassCastException.
    List list = (List) entry.getValue();
    // random-access lists get a wrapper that keeps the RandomAccess marker
    WrappedValueList values = list instanceof RandomAccess
        ? new RandomAccessValueList(listMultimap, key, list, null)
        : new WrappedValueList(listMultimap, key, list, null);
    return new KeyValueEntry(key, values);
  }

  @Override
  public void remove() {
    // Only one remove is allowed per next; currentValues doubles as that flag.
    boolean hasCurrent = currentValues != null;
    if (!hasCurrent) {
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
    delegate.remove();
    // The size is read before clear runs. In the reverse order the count would drop by 0. Example:
    // a key holding 3 values lowers totalSize by 3.
    owner.multimap.totalSize -= currentValues.size();
    currentValues.clear();
    currentValues = null;
  }
}
