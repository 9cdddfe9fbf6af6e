/*
 * Immutable list over the first elementCount slots of an array that it keeps by reference. EMPTY
 * is the zero-length case.
 */
package app.settings;

import com.google.android.gms.internal.measurement.x3_2;

public final class ArrayBackedList extends ImmutableList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int elementCount;

    /**
     * count may be less than elements.length; slots from count onward are never read.
     */
    public ArrayBackedList(int count, Object[] elements) {
        this.elements = elements;
        this.elementCount = count;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        // target needs at least elementCount slots from index 0, or arraycopy throws. The return
        // value is the number of elements copied.
        System.arraycopy(this.elements, 0, target, 0, this.elementCount);
        return this.elementCount;
    }

    @Override
    public final Object get(int i) {
        x3_2.k(i, this.elementCount);
        Object element = this.elements[i];
        // Forces a NullPointerException for a null slot instead of returning null.
        element.getClass();
        return element;
    }

    @Override
    public final int internalLength() {
        return this.elementCount;
    }

    @Override
    public final int partialOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }
}
