// Stand-in for the QuadFlask colour-picker library (com.flask.colorpicker, not served by Maven
// Central): told the colour the user tapped on the wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
