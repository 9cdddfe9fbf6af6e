/*
 * Opens the no-crop editor on a red 100x100 PNG held in the cache, and checks padding, background
 * colour and saving. Every MediaStore insert writes into one shared byte sink, and that sink is
 * then decoded and sampled pixel by pixel. The subscription flag chooses the path: subscribers
 * save straight away, while free users get a dialog whose confirm button stays disabled and whose
 * save follows only after a delay. A save always starts with a permission request that the test
 * settles by hand, and the test then polls for the toast that marks the end of the save.
 */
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
import com.welrarel.ninegrids.MakeImagePart33Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Padding, background colour and the save, which free users reach only through the reward;
 * the blur background keeps the white one when the picked image is gone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoCropMainTest {
    /**
     * One sink per test instance, so a size of zero means nothing has been saved yet in this test.
     */
    private final ByteArrayOutputStream saved = new ByteArrayOutputStream();

    private NoCropMain open(boolean subscribed) throws Exception {
        // The flag is written with commit, which is synchronous, so it is already stored when the
        // activity reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("paidSubSharedPref", 0).edit().putBoolean("isSubscribed", subscribed).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The input image is 100x100 solid red; the tests later expect red at the centre of the
        // saved picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Ids 0 to 2 all point at the same sink, so an insert under any of those row ids is
        // captured.
        for (int id = 0; id <= 2; id++) {
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoCropMain.class).putExtra("ImageUri", Uri.fromFile(file));
        NoCropMain main = Robolectric.buildActivity(NoCropMain.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Save from the menu; the host grants storage and ends its permission request, as the system's dialog does. */
    private static void tapSave(NoCropMain main) {
        Toolbar toolbar = main.findViewById(R.id.noCropTopBar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.nocrop_save, 0));
        assertEquals(1002, shadowOf(main).getLastRequestedPermission().requestCode);
        // Clears the activity's pending-request flag, as the system does when its dialog closes,
        // so a second tapSave in the same test can request again.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Polls up to 300 times at 10 ms, about 3 s, pumping the main looper each time, until any
     * toast has been shown. It returns silently on timeout, and the decode that follows then
     * fails.
     */
    private static void waitForSaved() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void paddingFortyOnWhiteSavesASquareWithAWhiteBorder() throws Exception {
        NoCropMain main = open(true);
        // The padding2 control sets the padding of forty that the test name gives.
        main.findViewById(R.id.padding2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapSave(main);
        waitForSaved();
        Bitmap square = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(square.getWidth(), square.getHeight());
        int side = square.getWidth();
        // Samples 2, 20 and 38 px in from the left edge on the middle row, and the same distances
        // up from the bottom edge on the middle column. All six must be white, inside a border
        // that is at least 39 px wide.
        for (int p : new int[]{2, 20, 38}) {
            assertEquals(Color.WHITE, square.getPixel(p, side / 2));
            assertEquals(Color.WHITE, square.getPixel(side / 2, side - 1 - p));
        }
        assertEquals(Color.RED, square.getPixel(side / 2, side / 2));
    }

    @Test
    public void freeUserSavesOnlyAfterTheReward() throws Exception {
        NoCropMain main = open(false);
        tapSave(main);
        AlertDialog watchAd = (AlertDialog) ShadowDialog.getLatestDialog();
        // For a free user the confirm button starts disabled.
        assertFalse(watchAd.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // Dismissing with the negative button and then running 5 s of looper time must leave the
        // sink empty.
        watchAd.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, saved.size());

        // The second tap must not write at once; the save is expected only after 3 s of
        // main-looper time.
        tapSave(main);
        assertEquals(0, saved.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForSaved();
        assertTrue(saved.size() > 0);
    }

    @Test
    public void pickedColourBecomesTheBackground() throws Exception {
        NoCropMain main = open(true);
        main.findViewById(R.id.pref).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // ColorPickerMainTest.find locates the picker view inside the dialog's window, and the
        // colour is set to blue with the false flag.
        find(picker.getWindow().getDecorView()).setColor(Color.BLUE, false);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // photoView is read through the class because it is static; the background is expected to
        // be a plain ColorDrawable.
        assertEquals(Color.BLUE, ((ColorDrawable) NoCropMain.photoView.getBackground()).getColor());
    }

    @Test
    @Config(shadows = MakeImagePart33Test.DecodingMedia.class)
    public void blurWithThePickedImageGoneKeepsTheWhiteBackground() throws Exception {
        NoCropMain main = open(true);
        // The picked file is deleted before blur is chosen, so the blur has no image to read and
        // the white background must stay.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png").delete());
        main.findViewById(R.id.pref3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((ColorDrawable) NoCropMain.photoView.getBackground()).getColor());
    }
}
