/*
 * Seeds the "apprater" launch count and first-launch time, builds the home screen, then looks
 * among the shown dialogs for one holding rateNowButton. With one day since first launch there is
 * no prompt even at the launch threshold. With three days the prompt appears, and rate now opens
 * the market link, sets dontshowagain and closes the dialog.
 */
package com.welrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt appears on the 4th launch once 2 days have passed, and rate now ends it. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    @Test
    public void ratingPromptAfterFourLaunchesAndTwoDays() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // The count is stored as a long. With 3 stored, this launch reaches the fourth, so only
        // the day rule can hold the prompt back; 86_400_000 ms is one day.
        prefs.edit().putLong("launch_count", 3).putLong("date_firstlaunch", System.currentTimeMillis() - 86_400_000L).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ratingDialog());

        // Only the first-launch time moves, to three days back, so the change in outcome comes
        // from the day rule.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 86_400_000L).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ratingDialog();
        dialog.findViewById(R.id.rateNowButton).performClick();
        assertEquals("market://details?id=com.welrarel", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the first recorded dialog that is still showing and contains rateNowButton, or null.
     * The showing check skips dialogs from earlier activities that were dismissed.
     */
    private static Dialog ratingDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rateNowButton) != null) {
                return d;
            }
        }
        return null;
    }
}
