/*
 * Immutable holder of a name, an int code and a value; the constructor takes the name first and
 * the code second.
 */
package app.model;

public final class IntStringTriple
{
    public final int code;
    public final String name;
    public final String value;
    public IntStringTriple(String name, int code, String value)
    {
        this.code = code;
        this.name = name;
        this.value = value;
    }
}
