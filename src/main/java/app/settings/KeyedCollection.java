/*
 * Keyed collection contract: map view, key set and a key/Long membership test.
 */
package app.settings;

import java.util.Map;
import java.util.Set;

public interface KeyedCollection {
  Map asMap();

  boolean containsEntry(Object key, Long value);

  Set keySet();
}
