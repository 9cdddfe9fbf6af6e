/*
 * Value key that pairs a ResultType with an Integer, both taken from a PairBuilder, and compares
 * keys and hashes them over those two fields.
 */
package app.settings;

import common.Equality;
import support.PairBuilder;

import java.util.Arrays;

public final class ResultKey {
    public final ResultType type;
    public final Integer value;

    /**
     * Casts the builder's first and second entries, so entries of other types throw
     * ClassCastException.
     */
    public ResultKey(PairBuilder builder) {
        this.type = (ResultType) builder.first;
        this.value = (Integer) builder.second;
    }

    @Override
    public final int hashCode() {
        // Hashes a four-slot array whose last two slots are null, so the result differs from
        // hashing only the type and the value.
        return Arrays.hashCode(new Object[]{this.type, this.value, null, null});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ResultKey)) {
            return false;
        }
        ResultKey resultKey = (ResultKey) object;
        return Equality.areEqual(this.type, resultKey.type) && Equality.areEqual(this.value, resultKey.value) && Equality.areEqual(null, null) && Equality.areEqual(null, null);
    }
}
