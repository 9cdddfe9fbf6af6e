/*
 * Final subclass that hands the given iterator to IteratorBase and adds nothing of its own.
 */
package app.settings;

import java.util.Iterator;

public final class IteratorWrapper extends IteratorBase {
    public IteratorWrapper(Iterator it) {
        super(it);
    }
}
