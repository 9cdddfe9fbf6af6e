/*
 * Drives the host activity's photo tab through the picker flow: upload, the trial dialog, and a
 * result built from a real PNG file in the cache. Native graphics mode keeps the drawn pixels in
 * the bitmap, so the labels follow from its colours, and the trial count is checked after repeated
 * picks.
 */
package app.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welrarel.hashtag.HashtagHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A picked image gives its labels as chips to copy; a free user's trial runs out after 3 uses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoHashtagFragmentTest {

    /**
     * Both fields are set up for each test instance, and photoTab runs after the host so the
     * fragment is looked up once the activity exists.
     */
    HashtagHost host = Robolectric.buildActivity(HashtagHost.class).setup().get();
    PhotoHashtagFragment fragment = photoTab();

    PhotoHashtagFragment photoTab() {
        // Idling first lets the host's pending fragment transactions finish; null comes back if no
        // photo tab was added.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoHashtagFragment) {
                return (PhotoHashtagFragment) f;
            }
        }
        return null;
    }

    /** The user taps upload, goes on with the free trial and picks a 3/4 red, 1/4 blue picture. */
    void pickImage() throws Exception {
        fragment.binding.uploadImageText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The blue band covers rows 0 to 10 of 40, a quarter of the picture, leaving three
        // quarters red.
        new Canvas(bitmap).drawRect(0, 0, 40, 10, blue);
        File file = new File(host.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser's own intent is passed back so the result matches the pending request; the
        // URI points at the PNG just written.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedImageGivesItsLabelsAsChipsToCopy() throws Exception {
        pickImage();
        // "#Red" comes before "#Blue", matching red's larger share of the picture.
        assertEquals(List.of("#Red", "#Blue"), SearchHashtagFragmentTest.chipTexts(fragment.binding.photoChipGroup));
        assertEquals(View.GONE, fragment.binding.copyButton.getVisibility());
        fragment.binding.photoChipGroup.getChildAt(1).performClick();
        // The copy button stays hidden until at least one chip is checked.
        assertEquals(View.VISIBLE, fragment.binding.copyButton.getVisibility());
        fragment.binding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#Blue", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void freeTrialRunsOutAfterThreeUses() throws Exception {
        for (int use = 0; use < 3; use++) {
            pickImage();
            // Deleting the image resets the tab so the next pass can pick again; each pass uses
            // one trial.
            fragment.binding.deleteImage.performClick();
        }
        assertEquals(0, fragment.getRemainingTrials());
        assertEquals(View.VISIBLE, fragment.binding.buyPremiumButton.getVisibility());
        // With no trials left the upload prompt is detached from the layout, and the premium
        // button takes its place.
        assertNull(fragment.binding.uploadImageText.getParent());
    }
}
