/*
 * Checks the photo chooser, which picks an image from the gallery, copies it into the app's cache
 * and opens an editor with a provider Uri for the copy. The isNoCrop extra chooses the editor.
 * Content for the picked Uris comes from suppliers registered on the shadow content resolver. A
 * pick whose bytes do not decode must open nothing and show the no-image toast instead.
 */
package com.welrarel.nocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.welrarel.R;
import com.welrarel.profilemaker.ProfileMakerMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Jobs 16-17: a picked image is cached and handed to the no-crop editor or the profile maker; a
 * damaged one opens neither.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoTest {

    @Test
    public void pickedImageOpensTheChosenEditorWithIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 size lets the later width and height checks catch a swapped or resized copy.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://com.welrarel.test/picked");
        // The supplier builds a fresh stream on every open, so both loop passes can read the same
        // picked image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // isNoCrop true must open NoCropMain and false must open ProfileMakerMain.
        Object[][] cases = {{true, NoCropMain.class}, {false, ProfileMakerMain.class}};
        for (Object[] c : cases) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectPhoto.class).putExtra("isNoCrop", (boolean) c[0]);
            SelectPhoto select = Robolectric.buildActivity(SelectPhoto.class, open).setup().get();
            select.findViewById(R.id.gallery_button_text).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
            // The gallery button must start a pick action for result.
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

            Intent editor = shadowOf(select).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), editor.getComponent().getClassName());
            Uri handed = editor.getParcelableExtra("ImageUri");
            // The editor must get a Uri under the app's own provider authority, not the picked
            // content Uri.
            assertEquals("com.welrarel.provider", handed.getAuthority());
            // The cached copy lives at images/image.jpg and must decode to the original 40x30
            // size.
            Bitmap cached = BitmapFactory.decodeStream(new FileInputStream(new File(select.getCacheDir(), "images/image.jpg")));
            assertEquals(40, cached.getWidth());
            assertEquals(30, cached.getHeight());
        }
    }

    @Test
    public void damagedPickedImageOpensNoEditor() {
        Uri picked = Uri.parse("content://com.welrarel.test/damaged");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        // Built without the isNoCrop extra; with a damaged image no editor should open either way.
        SelectPhoto select = Robolectric.buildActivity(SelectPhoto.class).setup().get();
        select.findViewById(R.id.gallery_button_text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        // Clears the queue of started activities so the null check below sees only launches that
        // follow the result.
        shadowOf(select).clearNextStartedActivities();
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals(select.getString(R.string.no_image_picked), ShadowToast.getTextOfLatestToast());
    }
}
