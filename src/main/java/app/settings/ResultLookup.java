package app.settings;

/**
 * Implementations map a key object to a LookupResult.
 */
public interface ResultLookup extends KeyedCollection {
    LookupResult lookup(Object obj);
}
