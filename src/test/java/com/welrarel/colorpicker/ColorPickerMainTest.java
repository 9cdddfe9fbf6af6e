/*
 * Opens the colour picker dialog from the pick button, sets a colour on the ColorPickerView found
 * inside the dialog, and confirms with the positive button. The screen must then show the colour's
 * code as text and a ColorDrawable preview in that colour.
 */
package com.welrarel.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The picked colour is shown with its code. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerMainTest {

    @Test
    public void pickedColourIsShownWithItsCode() {
        ColorPickerMain screen = Robolectric.buildActivity(ColorPickerMain.class).setup().get();
        screen.findViewById(R.id.pickColorButton).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // 0xFF00FF00 is opaque green, equal to Color.GREEN, and is shown as #FF00FF00 with the
        // alpha byte first.
        find(picker.getWindow().getDecorView()).setColor(0xFF00FF00, false);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the confirm click finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FF00FF00", ((TextView) screen.findViewById(R.id.colorCode)).getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) screen.findViewById(R.id.colorPreview).getBackground()).getColor());
    }

    /**
     * Depth-first search from the given view for the first ColorPickerView, returning null if the
     * tree holds none.
     */
    public static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
