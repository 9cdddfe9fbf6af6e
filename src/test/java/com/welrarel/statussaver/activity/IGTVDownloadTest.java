/*
 * Builds the igtv screen with the session from DownloadTestSupport, enters a /tv/ link and taps
 * download, then waits for the DownloadManager to get a request and expects exactly one, saving
 * the site's clip.mp4 into the igtv folder.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;

import app.statussaver.AppUtils;

import com.welrarel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class IGTVDownloadTest {

    DownloadTestSupport site;

    @Before
    public void logIn() throws Exception {
        site = new DownloadTestSupport();
    }

    @After
    public void close() {
        site.stop();
    }

    @Test
    public void igtvLinkDownloadsItsVideoIntoTheIgtvFolder() throws Exception {
        IGTVDownload activity = Robolectric.buildActivity(IGTVDownload.class).setup().get();
        activity.linkInput.setText("https://www.instagram.com/tv/CITYTV01/");
        activity.findViewById(R.id.reels_download).performClick();
        // The fetch answers on another thread, so the check polls for up to about five seconds.
        DownloadTestSupport.await(() -> DownloadTestSupport.downloads().getRequestCount() > 0);

        assertEquals(Set.of(site.request("clip.mp4", new File(AppUtils.igtvDir, "clip.mp4"))), DownloadTestSupport.requests());
    }
}
