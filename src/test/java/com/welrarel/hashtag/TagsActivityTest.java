/*
 * Builds TagsActivity for category id 2, titled Food, and lays out its RecyclerView by hand so
 * that rows exist. It then checks the rows and the title, clicks copy on the first row, and
 * follows the flow: clipboard text and toast, then, after idling, a prompt dialog whose positive
 * button opens instagram.com in a view intent. The second test only checks that HashtagMain has an
 * interstitial ad and has marked it ready after idling.
 */
package com.welrarel.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A category lists its tag sets; copying one puts it on the clipboard, then (free user) the ad and the open-the-app prompt.
 * The category list loads its interstitial for a free user.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsActivityTest {

    @Test
    public void categoryListsItsTagsAndCopyLeadsToTheAppPrompt() {
        Intent intent = new Intent().putExtra("id_cat", 2).putExtra("title", "Food");
        TagsActivity activity = Robolectric.buildActivity(TagsActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        // A manual measure and a 1000 by 2000 layout create and bind the rows, so
        // findViewHolderForAdapterPosition has a holder to return; without a layout it returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Category 2 is expected to hold exactly two tag sets, with Coffee first.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Coffee", ((TextView) row.itemView.findViewById(R.id.tag_name)).getText().toString());
        assertEquals("Food", activity.getSupportActionBar().getTitle());

        row.itemView.findViewById(R.id.tag_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the row's tags joined by single spaces, each with its hash sign.
        assertEquals("#coffee #coffeetime #latte #cafe", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.hashtags_copied), ShadowToast.getTextOfLatestToast());

        // Idling runs what the copy posted for a free user; the open-the-app prompt must then be
        // the latest dialog and showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Comparing Uri objects checks the whole parsed address, including the plain http scheme
        // and the trailing slash.
        assertEquals(Uri.parse("http://instagram.com/"), browser.getData());
    }

    @Test
    public void categoryListLoadsItsInterstitialForAFreeUser() {
        HashtagMain categories = Robolectric.buildActivity(HashtagMain.class).setup().get();
        // Idling lets the interstitial load complete, which is what sets interstitialReady.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(categories.interstitialAd);
        assertTrue(categories.interstitialReady);
    }
}
