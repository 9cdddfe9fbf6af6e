/*
 * Checks the post link screen with the DownloadTestSupport session. A valid link opens a dialog
 * whose positive button is disabled until four seconds of looper time pass; pressing it then
 * enqueues one download per image of the carousel post into the posts folder. An empty or
 * malformed link only shows a toast and opens no dialog.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import app.statussaver.AppUtils;

import com.welrarel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PostsDownloadTest {

    DownloadTestSupport site;
    PostsDownload activity;

    @Before
    public void open() throws Exception {
        site = new DownloadTestSupport();
        // Built after the session is stored, so the screen starts logged in.
        activity = Robolectric.buildActivity(PostsDownload.class).setup().get();
    }

    @After
    public void close() {
        site.stop();
    }

    /** A free user watches the rewarded ad; its reward downloads each image of the carousel post into the gallery's posts folder. */
    @Test
    public void postLinkDownloadsEveryMediaAfterTheAd() throws Exception {
        activity.linkInput.setText("https://www.instagram.com/p/NATPOST01/?igsh=x");
        activity.findViewById(R.id.login_btn1).performClick();
        // Right after the tap the positive button is still disabled.
        assertFalse(activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        // idleFor moves the looper clock four seconds ahead, running timed callbacks, so the
        // button enables with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for exactly two requests, one per image.
        DownloadTestSupport.await(() -> DownloadTestSupport.downloads().getRequestCount() == 2);

        // The "?igsh=x" query on the link still yields both images.
        assertEquals(Set.of(site.request("post_red.png", new File(AppUtils.postsDir, "post_red.png")), site.request("post_green.png", new File(AppUtils.postsDir, "post_green.png"))),
                DownloadTestSupport.requests());
    }

    @Test
    public void emptyOrMalformedLinkIsRefused() {
        activity.linkInput.setText("");
        activity.findViewById(R.id.login_btn1).performClick();
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());

        activity.linkInput.setText("not a link");
        activity.findViewById(R.id.login_btn1).performClick();
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // Neither bad input opened the dialog or enqueued a download.
        assertTrue(activity.alertDialog == null && DownloadTestSupport.downloads().getRequestCount() == 0);
    }
}
