/*
 * Holds one row of a style list.
 */
package textdecorator;

/**
 * One row of a style list: the style's name and the typed text shown in that style.
 */
public class StyleItem {
    public String name;
    /**
     * Kept mutable because typing rewrites the preview in place on the existing row.
     */
    public String preview;

    public StyleItem(String name, String preview) {
        this.name = name;
        this.preview = preview;
    }
}
