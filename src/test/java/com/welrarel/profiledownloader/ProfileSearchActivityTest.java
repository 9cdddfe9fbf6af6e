/*
 * Runs the user search against a local HTTP server whose origin is set through a system property,
 * which is cleared after each test. A query must list the matching usernames in order, and tapping
 * a row must open the profile screen with that user's pk and username. Also provides the shared
 * await helper that the profile downloader tests use to wait for background work.
 */
package com.welrarel.profiledownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.InstagramApiClient;

import com.welrarel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/** A search against the site stand-in lists its matching users; a tapped one opens its profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSearchActivityTest {

    SiteServer site = new SiteServer();

    @Before
    public void startSite() throws Exception {
        System.setProperty(InstagramApiClient.ORIGIN_PROPERTY, site.start());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.welrarel.com.squareup.picasso");
    }

    @After
    public void stopSite() {
        System.clearProperty(InstagramApiClient.ORIGIN_PROPERTY);
        site.stop();
    }

    /**
     * Polls up to 1000 times, each time sleeping 10 ms of real time and advancing the main looper
     * by 10 ms, so the wait lasts about 10 s at most. It returns silently on timeout, and the
     * caller's next assertion reports the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void searchListsMatchingUsersAndOpensOne() throws Exception {
        ProfileSearchActivity activity = Robolectric.buildActivity(ProfileSearchActivity.class).setup().get();
        // The query "N" is expected to match both users, nature_cam and city_lens.
        activity.binding.searchInput.setText("N");
        activity.binding.searchButton.performClick();
        RecyclerView list = activity.binding.resultsList;
        await(() -> list.getAdapter() != null);
        // Measuring and laying out the list creates its view holders; without this
        // findViewHolderForAdapterPosition finds none. A 1000x2000 area fits both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> usernames = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            usernames.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.user_name)).getText().toString());
        }
        assertEquals(List.of("nature_cam", "city_lens"), usernames);

        // Row 1 is city_lens, so the intent must carry pk "103" and that username.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileDownloaderMain.class.getName(), profile.getComponent().getClassName());
        assertEquals("103", profile.getStringExtra("pk"));
        assertEquals("city_lens", profile.getStringExtra("username"));
    }
}
