/*
 * Colour-picker OK listener that paints the static NoCropMain.photoView with the chosen colour;
 * the array of other colours is ignored, and the view must already be set.
 */
package com.welrarel.nocrop;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * OK button of the colour picker: the chosen colour becomes the background behind the picture,
 * which shows through its padding.
 */
public final class BackgroundColorClickListener implements ColorPickerClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        NoCropMain.photoView.setBackgroundColor(selectedColor);
    }
}
