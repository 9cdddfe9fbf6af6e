/*
 * Screen with a colour swatch and its hex code. The button opens a circular colour-wheel dialog,
 * and only the dialog's OK button passes the chosen colour to showColor, which updates both views.
 * The screen starts on white.
 */
package com.welrarel.colorpicker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.welrarel.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Colour picker screen: the same picker dialog as the no-crop background; the picked colour is
 * shown with its #AARRGGBB code.
 */
public class ColorPickerMain extends AppCompatActivity {
    public View colorPreview;
    public TextView colorCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker_main);
        MaterialToolbar toolbar = findViewById(R.id.colorPickerToolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.color_picker_title);
        colorPreview = findViewById(R.id.colorPreview);
        colorCode = findViewById(R.id.colorCode);
        showColor(Color.WHITE);
        findViewById(R.id.pickColorButton).setOnClickListener(v -> ColorPickerDialogBuilder.with(this)
                .setTitle(R.string.pick_color)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(R.string.ok_on_dialog, (dialog, color, colors) -> showColor(color))
                .setNegativeButton(R.string.cancel_permission, null)
                .build()
                .show());
    }

    public void showColor(int color) {
        colorPreview.setBackgroundColor(color);
        // %08X prints the int as eight unsigned hex digits including alpha: Color.WHITE, which is
        // -1, gives #FFFFFFFF, and opaque red gives #FFFF0000. Locale.ROOT keeps the digits ASCII.
        colorCode.setText(String.format(Locale.ROOT, "#%08X", color));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply closes the screen.
        finish();
        return true;
    }
}
