/*
 * Four profile kinds, each with a fixed int code from 0 to 3 that getValue returns.
 */
package app.settings;

public enum ProfileType {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    private ProfileType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
