/*
 * Covers the stories screen: with no stored session it shows the logged-out layout whose button
 * starts LoginActivity for a result; with the DownloadTestSupport session it loads the tray of
 * users, then one user's stories, downloads one story and logs out through the confirm dialog.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InstagramActivityTest {

    /**
     * Measures and lays out the list at 1000 by 2000 pixels, because
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void withoutLoginTheLoginViewShowsAndLeadsToLogin() {
        // Cleared so no session stored by an earlier test leaks into this one.
        AppPreferences.instance = null;
        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.notLoggedInLayout.getVisibility());
        assertEquals(View.GONE, activity.loggedInLayout.getVisibility());

        activity.findViewById(R.id.stories_login).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // 100 is the request code the login screen is started with.
        assertEquals(100, started.requestCode);
    }

    @Test
    public void trayUserStoriesStoryDownloadAndLogout() throws Exception {
        DownloadTestSupport site = new DownloadTestSupport();
        // try/finally stops the server and clears the origin property even when an assertion
        // fails.
        try {
            InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
            DownloadTestSupport.await(() -> activity.userListAdapter != null);
            assertEquals(1, activity.userListAdapter.getItemCount());
            assertEquals("nature_cam", activity.userListAdapter.items.get(0).getUser().username);

            row(activity.userList, 0).itemView.performClick();
            DownloadTestSupport.await(() -> activity.storyThumbnailAdapter != null);
            assertEquals(2, activity.storyThumbnailAdapter.getItemCount());

            row(activity.storiesList, 0).itemView.findViewById(R.id.story_download).performClick();
            // The saved name follows the story id, not the source name: story_blue.png is stored
            // as story_5001.png.
            assertEquals(Set.of(site.request("story_blue.png", new File(AppUtils.storiesDir, "story_5001.png"))),
                    DownloadTestSupport.requests());

            activity.findViewById(R.id.logoutStories).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.notLoggedInLayout.getVisibility());
            // After logout the stored session id reads back as the empty string.
            assertEquals("", AppPreferences.getInstance(activity).getPreference("session_id"));
        } finally {
            site.stop();
        }
    }
}
