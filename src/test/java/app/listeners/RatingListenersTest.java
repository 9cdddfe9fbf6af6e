/*
 * Checks that the remind-later listener rewrites the stored first-launch time in the "apprater"
 * preferences and closes the dialog it was given. A plain Activity is enough, since the listener
 * receives only that activity and the dialog.
 */
package app.listeners;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingListenersTest {

    @Test
    public void remindLaterRestartsTheWaitAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Seeding 1L means any current timestamp the listener writes compares greater, so the
        // later check proves a rewrite without pinning the clock.
        prefs.edit().putLong("date_firstlaunch", 1L).apply();

        Dialog later = new Dialog(activity);
        later.show();
        new RateLaterListener(activity, later).onClick(null);
        assertTrue(prefs.getLong("date_firstlaunch", 0) > 1L);
        assertFalse(later.isShowing());
    }
}
