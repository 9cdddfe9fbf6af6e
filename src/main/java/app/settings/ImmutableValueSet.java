/*
 * Abstract Set base that defines equals and hashCode by the java.util.Set contract, relying on
 * size, containsAll and iterator from elsewhere in the hierarchy.
 */
package app.settings;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableValueSet extends InterstitialLoadCallback implements Set {
    public transient ValueList asList;

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any Set with the same size that contains every element counts as equal. A
        // ClassCastException or NullPointerException from containsAll is read as "not equal"
        // rather than passed on.
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (ClassCastException e) {
            } catch (NullPointerException e2) {
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        // Sums the element hashes with null counted as 0. For example, {a, b} gives a.hashCode() +
        // b.hashCode(), which matches what other Set implementations compute.
        int i = 0;
        Iterator itIterator = iterator();
        while (itIterator.hasNext()) {
            Object next = itIterator.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }
}
