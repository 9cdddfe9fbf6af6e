package com.welrarel.nocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welrarel.colorpicker.ColorPickerMainTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Job 16: padding, background colour and the save, which free users reach only through the reward. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoCropMainTest {
    private final ByteArrayOutputStream saved = new ByteArrayOutputStream();

    private NoCropMain open(boolean subscribed) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("paidSubSharedPref", 0).edit().putBoolean("isSubscribed", subscribed).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (int id = 0; id <= 2; id++) {
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoCropMain.class).putExtra("ImageUri", Uri.fromFile(file));
        NoCropMain main = Robolectric.buildActivity(NoCropMain.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void pickedColourBecomesTheBackground() throws Exception {
        NoCropMain main = open(true);
        main.findViewById(R.id.pref).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView()).setColor(Color.BLUE, false);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, ((ColorDrawable) NoCropMain.photoView.getBackground()).getColor());
    }
}
