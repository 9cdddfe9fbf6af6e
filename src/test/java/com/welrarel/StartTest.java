/*
 * Starts the splash with the stored dark-mode flag on and checks that it sets the global night
 * mode. After one second of main-looper time, the splash must have started the home screen and be
 * finishing. The home screen is then built from that same intent; every tile id must be found in
 * it, and four tiles are clicked to check which activity each starts. The night mode is reset to
 * NO at the end because it is process-wide state.
 */
package com.welrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.welrarel.hashtag.HashtagHost;
import com.welrarel.ninegrids.Start;
import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.PostsDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash applies the stored night mode and hands over to the home screen and its tiles. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesDarkModeThenHomeTilesOpenTheirScreens() {
        // Other tests cast getApplication to AppOpenAds, which relies on this class check.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppOpenAds);
        RuntimeEnvironment.getApplication().getSharedPreferences("darkModeSharedPref", 0).edit().putBoolean("isDarkModeOn", true).apply();

        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // The mode is already set when setup returns, before any looper time passes.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        int[] tiles = {R.id.profile_pic_downloader, R.id.open_gallery, R.id.posts, R.id.reels, R.id.stories, R.id.grids, R.id.hashtags,
                R.id.insta_notif, R.id.igtv, R.id.color_picker, R.id.stylish_text, R.id.unlock_premium, R.id.noCropMain, R.id.walkScroll, R.id.dp_maker};
        for (int id : tiles) {
            assertNotNull(main.findViewById(id));
        }
        // Each row pairs a tile id with the activity class that tile must start; the id is boxed
        // in the array, hence the Integer cast when it is read.
        Object[][] opens = {{R.id.open_gallery, GalleryActivity.class}, {R.id.posts, PostsDownload.class}, {R.id.grids, Start.class}, {R.id.hashtags, HashtagHost.class}};
        for (Object[] tile : opens) {
            main.findViewById((Integer) tile[0]).performClick();
            // Reading the next started activity consumes it, so each row checks only the intent
            // from its own click.
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
