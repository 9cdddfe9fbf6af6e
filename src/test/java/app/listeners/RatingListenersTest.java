package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppOpenAds is not in the build yet
public class RatingListenersTest {

    @Test
    public void rateNowOpensTheStoreAndStopsAsking_laterRestartsTheWait() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
        prefs.edit().putLong("date_firstlaunch", 1L).apply();

        Dialog later = new Dialog(app);
        later.show();
        new RateLaterListener(app, later).onClick(null);
        assertTrue(prefs.getLong("date_firstlaunch", 0) > 1L);
        assertFalse(later.isShowing());

        Dialog now = new Dialog(app);
        now.show();
        new RateNowListener(app, prefs.edit(), now).onClick(null);
        Intent market = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.welrarel", market.getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(now.isShowing());
    }
}
