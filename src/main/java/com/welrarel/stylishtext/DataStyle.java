/*
 * Mutable pair of a style name and its styled text value, one entry per row of the stylish-text
 * list adapter.
 */
package com.welrarel.stylishtext;

public class DataStyle {
    private String styleName;
    private String styleValue;

    /**
     * The package-private constructor means only classes in this package create entries.
     */
    DataStyle(String styleName, String styleValue) {
        this.styleName = styleName;
        this.styleValue = styleValue;
    }

    String getStyleName() {
        return this.styleName;
    }

    String getStyleValue() {
        return this.styleValue;
    }

    public void setStyleName(String name) {
        this.styleName = name;
    }

    void setStyleValue(String value) {
        this.styleValue = value;
    }
}
