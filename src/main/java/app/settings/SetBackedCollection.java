/*
 * Collection type that also offers a Set through toSet.
 */
package app.settings;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {
    Set toSet();
}
