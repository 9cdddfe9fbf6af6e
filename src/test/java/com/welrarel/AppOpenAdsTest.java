/*
 * Drives the app-open ad manager through the Application's foreground callback. The first call
 * with no ad starts a load, and idling the main looper completes it. The second call shows the ad,
 * and idling ends the show with an ad held again. Once the stored subscription flag is set, a
 * foregrounding with no ad starts no load at all. The activity-start callback is always made
 * before any foreground call.
 */
package com.welrarel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-open ad loads on the first foregrounding, shows on the next, reloads; never for premium. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdsTest {

    @Test
    public void appOpenAdLoadsThenShowsAndIsSkippedForPremium() {
        AppOpenAds app = (AppOpenAds) RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.onActivityStarted(main);
        // Clearing the ad makes the first foregrounding take the load path whatever state setup
        // left behind.
        app.adManager.ad = null;
        app.onMoveToForeground();
        assertTrue(app.adManager.isLoading);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.adManager.ad);

        app.onMoveToForeground();
        assertTrue(app.adManager.isShowing);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.adManager.isShowing);
        // The manager holds an ad again once the show has ended, so the reload has already run by
        // the time the looper is idle.
        assertNotNull(app.adManager.ad);

        main.getSharedPreferences("paidSubSharedPref", 0).edit().putBoolean("isSubscribed", true).apply();
        // With no ad held, a free user would get a load here, so isLoading staying false shows
        // that the subscription check stops it.
        app.adManager.ad = null;
        app.onMoveToForeground();
        assertFalse(app.adManager.isLoading);
        assertNull(app.adManager.ad);
    }
}
