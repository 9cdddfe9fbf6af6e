/*
 * Drives the start screen's grid of five layouts from one click to the tile screen. Each item
 * click must launch a content pick. Feeding back a picked image must launch a crop whose aspect
 * equals that layout's columns and rows. Feeding back the crop result must open that layout's own
 * screen, carrying the columns, the rows and the cropped image. The shadow activity's queues of
 * started activities link the steps, so each loop pass takes exactly one pick, one crop and one
 * screen intent, in that order.
 */
package com.welrarel.ninegrids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.soundcloud.android.crop.CropImageActivity;
import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The grids fill the screen's width in columns; each of the five picks, crops with its
 * aspect and opens its own tile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void eachGridCropsWithItsAspectAndOpensItsScreen() {
        // The read grant is put on the application shadow before the activity is built, so it is
        // already in place when the first item click is handled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each row holds columns, rows and the expected screen class. The row index is also the
        // grid position clicked, so the rows must follow the adapter's item order.
        Object[][] grids = {{3, 3, MakeImagePart33.class}, {3, 2, MakeImagePart32.class}, {3, 1, MakeImagePart31.class},
                {2, 2, MakeImagePart22.class}, {2, 1, MakeImagePart21.class}};
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // Drains the main looper so layout work posted during setup has run before the column
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(start);
        GridView grid = start.findViewById(R.id.vincentgridview);
        // The 320 dp wide screen holds three columns of 120 dp.
        assertEquals(3, grid.getNumColumns());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        for (int i = 0; i < grids.length; i++) {
            // Clicks with no item view, using position i and id i; only the position and id reach
            // the click listener.
            grid.performItemClick(null, i, i);
            // Pops the pick intent from the queue; the test expects request code 9162 and a
            // get-content action.
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(9162, pick.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // A fixed content Uri is returned so the crop intent can be checked to forward the
            // same Uri.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

            ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
            // The crop is expected under request code 6709 and must target the crop library's
            // activity.
            assertEquals(6709, crop.requestCode);
            assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
            assertEquals(picked, crop.intent.getData());
            // Example: on the second pass the row is {3, 2, MakeImagePart32}, so the crop must
            // carry aspect_x 3 and aspect_y 2, and the screen later gets column 3 and row 2.
            assertEquals(grids[i][0], crop.intent.getIntExtra("aspect_x", 0));
            assertEquals(grids[i][1], crop.intent.getIntExtra("aspect_y", 0));
            // The crop's own output Uri is echoed back in the result; the screen intent must carry
            // its string form under "urii".
            Uri output = crop.intent.getParcelableExtra("output");
            shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("output", output));

            Intent screen = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) grids[i][2]).getName(), screen.getComponent().getClassName());
            assertEquals(grids[i][0], screen.getIntExtra("column", 0));
            assertEquals(grids[i][1], screen.getIntExtra("row", 0));
            assertEquals(output.toString(), screen.getStringExtra("urii"));
        }
    }
}
