package com.welrarel.nocrop;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Told each colour tapped on the wheel. The colour is applied only when the dialog's OK button
 * hands it to BackgroundColorClickListener, so a cancelled pick leaves the background as it was.
 */
public final class ColorChangeListener implements OnColorSelectedListener {
    @Override
    public final void onColorSelected(int selectedColor) {
    }
}
