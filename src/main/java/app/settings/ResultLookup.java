/*
 * Extends KeyedCollection with a lookup that returns an object for a given object.
 */
package app.settings;

public interface ResultLookup extends KeyedCollection {
    Object lookup(Object obj);
}
