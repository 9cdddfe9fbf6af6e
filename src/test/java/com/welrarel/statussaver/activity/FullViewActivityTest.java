/*
 * Drives the full-screen viewer over files written to external storage, passing the file list and
 * the starting position in the intent. The first test checks the opened page, what play and share
 * start, and that each delete removes the file and its page until deleting the last one finishes
 * the activity. The second checks that a file with no extension is treated as an image.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullViewActivityTest {

    /**
     * Creates the folder if needed and writes three bytes, so the file exists with content.
     */
    private static File save(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Pager children are not kept in adapter order, so the shown page is the child whose left edge
     * equals the pager's scroll offset; no match fails the test.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void showsTheOpenedFile_sharesItAsContentUri_deleteRemovesIt() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Welrarel/Reels");
        ArrayList<File> files = new ArrayList<>();
        files.add(save(dir, "a.jpg"));
        // Position 1 opens b.mp4, so the first page checked is the video, where play is visible.
        File video = save(dir, "b.mp4");
        files.add(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class)
                .putExtra("ImageDataFile", files).putExtra("Position", 1);
        FullViewActivity activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.vp_view);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View page = currentPage(pager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.im_vpPlay).getVisibility());

        // play hands the video to an outside viewer, readable through the app's provider
        page.findViewById(R.id.im_vpPlay).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.welrarel.provider", view.getData().getAuthority());
        // Checked as a bit mask, because other flags may be set alongside the read grant.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        page.findViewById(R.id.im_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the send intent in a chooser, so the stream URI is read from the wrapped
        // intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.welrarel.provider", stream.getAuthority());

        page.findViewById(R.id.im_delete).performClick();
        // Idled so any work the delete posted to the main thread has run before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        // Deleting one of two files leaves one page and one file, and the activity stays open.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, activity.files.size());
        assertFalse(activity.isFinishing());

        // The page is looked up again because the old page view may no longer be shown; deleting
        // the only remaining file finishes the activity.
        currentPage(pager).findViewById(R.id.im_delete).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileWithoutExtensionShowsAsAnImage() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Welrarel/Posts");
        ArrayList<File> files = new ArrayList<>();
        files.add(save(dir, "a.jpg"));
        // "picture" has no extension; at position 1 its page must hide the play button.
        files.add(save(dir, "picture"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class)
                .putExtra("ImageDataFile", files).putExtra("Position", 1);
        FullViewActivity activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.vp_view);
        assertEquals(1, pager.getCurrentItem());
        View page = currentPage(pager);
        assertEquals(View.GONE, page.findViewById(R.id.im_vpPlay).getVisibility());
        // its share button takes it as an image without failing
        page.findViewById(R.id.im_share).performClick();
    }
}
