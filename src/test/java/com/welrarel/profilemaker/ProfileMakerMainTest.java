/*
 * Saves a solid blue 100x100 picture through the profile maker with the second frame chosen. The
 * saved bytes come back through a shadow content resolver sink, and the test checks that the frame
 * colour lies near the top edge and the picture stays blue at the centre.
 */
package com.welrarel.profilemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** The picture is saved inside the chosen frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileMakerMainTest {

    @Test
    public void savesThePictureInsideTheChosenFrame() throws Exception {
        // A solid blue input lets the centre sample tell the picture apart from the frame.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.png");
        Bitmap blue = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (int id = 0; id <= 2; id++) {
            // Ids 0 to 2 all write into one sink, whatever row id the insert gets.
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileMakerMain.class).putExtra("ImageUri", Uri.fromFile(file));
        ProfileMakerMain maker = Robolectric.buildActivity(ProfileMakerMain.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 picks the second frame in the list.
        maker.binding.framesList.findViewHolderForAdapterPosition(1).itemView.performClick();
        maker.findViewById(R.id.save_imageView).performClick();
        // Polls up to 300 times at 10 ms, pumping the main looper, until the save's toast appears.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap framed = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        int side = framed.getWidth();
        // Samples the middle column at one thirtieth of the side from the top; for example a 900
        // px side samples (450, 30), which must be the frame colour.
        assertEquals(Color.rgb(30, 136, 229), framed.getPixel(side / 2, side / 30));
        assertEquals(Color.BLUE, framed.getPixel(side / 2, side / 2));
    }
}
