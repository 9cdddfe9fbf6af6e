/*
 * Entry set of an ImmutableMap backed by a flat key/value array. Iteration and copying go through
 * an EntryListView that is built on first use and kept in cachedList, while contains asks the map
 * itself.
 */
package app.settings;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableValueSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    /**
     * Number of key/value pairs; entries must hold at least twice this many slots.
     */
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        ImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntryListView(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(target);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Object key = ((Map.Entry) object).getKey();
            Object value = ((Map.Entry) object).getValue();
            // Only a non-null value equal to the map's value for that key counts. Non-entries and
            // entries with null values give false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntryListView(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
