/*
 * List view over an ImmutableEntrySet's flat key/value array that makes one immutable entry per
 * pair on each get.
 */
package app.settings;

import com.google.android.gms.internal.measurement.x3_2;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableList {
    public final ImmutableEntrySet map;

    public EntryListView(ImmutableEntrySet entrySet) {
        this.map = entrySet;
    }

    @Override
    public final Object get(int i) {
        ImmutableEntrySet map = this.map;
        x3_2.k(i, map.size);
        // Keys and values are stored alternately.
        int index = i + i;
        // For i = 2, the key is entries[4] and the value is entries[5]; size counts pairs, not
        // slots.
        Object[] entries = map.entries;
        Object key = entries[index];
        // getClass() throws NullPointerException for a null key, and the same call below does so
        // for a null value.
        key.getClass();
        Object value = entries[index + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
