// Stand-in for the QuadFlask colour-picker library's ColorPickerDialogBuilder (not served by Maven
// Central): an AlertDialog with a ColorPickerView and, unless turned off, lightness and alpha
// sliders (plain SeekBars); the positive button hands the chosen colour to its listener.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private final ColorPickerView colorPickerView;
    private boolean lightnessSlider = true;
    private boolean alphaSlider = true;

    private ColorPickerDialogBuilder(Context context, int theme) {
        this.context = context;
        builder = theme == 0 ? new AlertDialog.Builder(context) : new AlertDialog.Builder(context, theme);
        colorPickerView = new ColorPickerView(context);
        colorPickerView.setColor(0xffffffff, false);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context, 0);
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorPickerView.addOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, positive(onClickListener));
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textId, ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(textId, positive(onClickListener));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(textId, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showLightnessSlider(boolean show) {
        lightnessSlider = show;
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        alphaSlider = show;
        return this;
    }

    public ColorPickerDialogBuilder showBorder(boolean showBorder) {
        // The argument is ignored in this stub, unlike the library, where it decides whether a
        // border is drawn round the picker.
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPickerView);
        int selected = colorPickerView.getSelectedColor();
        if (lightnessSlider) {
            float[] hsv = new float[3];
            android.graphics.Color.colorToHSV(selected, hsv);
            // Lightness and alpha are plain 0..100 SeekBars in this stub, not the library's own
            // slider views.
            layout.addView(slider(Math.round(hsv[2] * 100), 0));
        }
        if (alphaSlider) {
            layout.addView(slider(Math.round(android.graphics.Color.alpha(selected) / 2.55f), 1));
        }
        builder.setView(layout);
        return builder.create();
    }

    /** kind 0 sets the lightness, 1 the alpha, from 0..100. */
    private SeekBar slider(int progress, int kind) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(100);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (kind == 0) {
                    colorPickerView.setLightness(value / 100f);
                } else {
                    colorPickerView.setAlphaValue(value / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    private DialogInterface.OnClickListener positive(ColorPickerClickListener listener) {
        return (dialog, which) -> {
            int color = colorPickerView.getSelectedColor();
            // allColors holds only the selected colour here; the library passes the colours of all
            // its selection slots.
            listener.onClick(dialog, color, new Integer[]{color});
        };
    }
}
