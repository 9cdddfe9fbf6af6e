/*
 * Immutable holder pairing an int code with a message string.
 */
package app.model;

public final class IntStringPair
{
    public final int code;
    public final String message;

    public IntStringPair(final int code, final String message)
    {
        this.code = code;
        this.message = message;
    }
}
