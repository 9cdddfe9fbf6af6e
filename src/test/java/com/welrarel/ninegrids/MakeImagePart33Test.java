/*
 * Draws a 90 by 90 picture made of nine 30 by 30 coloured squares, saves it as a PNG in the cache,
 * and opens MakeImagePart33 on its file URI with 3 rows and 3 columns. The download button must
 * insert nine MediaStore images whose bytes decode to the right ninth, in order. A shadow routes
 * MediaStore.Images.Media.getBitmap to the framework's own code, so the screen reads the real
 * pixels. The second test opens each grid screen on an unreadable URI and expects every one to
 * finish.
 */
package com.welrarel.ninegrids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 cut saves nine tiles, numbered 1..9 row by row, each holding its own ninth; a grid
 * screen whose image cannot be read closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MakeImagePart33Test.DecodingMedia.class)
public class MakeImagePart33Test {

    /** Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; this runs the framework's own decode. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Robolectric calls this in place of the framework method, and the reflector call runs the
         * framework's own code with the same arguments.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }
    }

    /**
     * Direct makes calls through this interface skip the shadow, and Static marks the target as a
     * static method, so getBitmap here reaches the real implementation.
     */
    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }

    @Test
    public void downloadSavesTheNineNinthsInOrder() throws Exception {
        // colors[i] is the colour of square i, which sits at column i % 3 and row i / 3; for i = 5
        // that is column 2, row 1, spanning x 60..90 and y 30..60.
        int[] colors = new int[9];
        Bitmap picture = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        for (int i = 0; i < 9; i++) {
            // Red and green step by 20 from square to square: square 0 is rgb(0, 255, 100) and
            // square 8 is rgb(160, 95, 100), all within 0..255.
            colors[i] = Color.rgb(20 * i, 255 - 20 * i, 100);
            Paint paint = new Paint();
            paint.setColor(colors[i]);
            canvas.drawRect(30 * (i % 3), 30 * (i / 3), 30 * (i % 3) + 30, 30 * (i / 3) + 30, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri cropped = Uri.fromFile(file);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        List<ByteArrayOutputStream> saved = new ArrayList<>();
        // Output streams are registered under ids 0 through 10 of the external images URI, so
        // bytes written by the inserts land in these buffers; any buffer no insert used stays
        // empty.
        for (int id = 0; id <= 10; id++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            saved.add(out);
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out);
        }

        // The extra names "row", "column" and "urii" are the keys the grid screens read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeImagePart33.class)
                .putExtra("row", 3).putExtra("column", 3).putExtra("urii", cropped.toString());
        MakeImagePart33 screen = Robolectric.buildActivity(MakeImagePart33.class, intent).setup().get();
        screen.findViewById(R.id.down).performClick();
        // Three seconds of looper time let the save work posted by the download click run to
        // completion before anything is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(9, resolver.getInsertStatements().size());
        List<ByteArrayOutputStream> tiles = new ArrayList<>();
        // The buffers stay in id order, so the non-empty ones are the tiles in id order. The
        // checks below expect that order to match both insert order and square order.
        for (ByteArrayOutputStream out : saved) {
            if (out.size() > 0) {
                tiles.add(out);
            }
        }
        assertEquals(9, tiles.size());
        for (int i = 0; i < 9; i++) {
            ContentValues values = resolver.getInsertStatements().get(i).getContentValues();
            assertEquals("Pictures/Welrarel/9 Grids", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            // Display names begin with the tile number and an underscore, from 1_ for the top-left
            // square to 9_ for the bottom-right.
            assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith((i + 1) + "_"));
            byte[] bytes = tiles.get(i).toByteArray();
            Bitmap tile = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(30, tile.getWidth());
            // Pixels (0,0) and (29,29) are opposite corners of the same 30 by 30 square, so a cut
            // shifted in either direction would show a neighbour's colour at one of them.
            assertColor(colors[i], tile.getPixel(0, 0));
            assertColor(colors[i], tile.getPixel(29, 29));
        }
        assertEquals(screen.getString(R.string.savedSuccessfully), ShadowToast.getTextOfLatestToast());
    }

    /** The tiles are JPEG, which may round a channel by a step or two; neighbouring tiles differ by 20. */
    private static void assertColor(int expected, int actual) {
        // Shifts 16, 8 and 0 pick out red, green and blue, and alpha is not compared. For example,
        // an expected red of 60 accepts 58 through 62.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            assertEquals((expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 2);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachGridScreenClosesWhenTheCroppedImageIsGone() {
        // No file is written under this name in this test, so each screen gets a URI it cannot
        // read.
        Uri gone = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped"));
        // Each row gives the rows, the columns and the grid screen for that shape.
        Object[][] grids = {{3, 3, MakeImagePart33.class}, {2, 3, MakeImagePart32.class}, {1, 3, MakeImagePart31.class},
                {2, 2, MakeImagePart22.class}, {1, 2, MakeImagePart21.class}};
        for (Object[] grid : grids) {
            Class<? extends Activity> type = (Class<? extends Activity>) grid[2];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("row", (int) grid[0]).putExtra("column", (int) grid[1]).putExtra("urii", gone.toString());
            // The simple class name is the assertion message, so a failure names the screen that
            // stayed open.
            assertTrue(type.getSimpleName(), Robolectric.buildActivity(type, intent).setup().get().isFinishing());
        }
    }
}
