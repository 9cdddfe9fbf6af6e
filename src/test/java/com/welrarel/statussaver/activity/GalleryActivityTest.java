/*
 * Checks the gallery's four tabs against the AppUtils reels, posts, stories and igtv folders. Each
 * test grants storage permissions, empties the folders it reads, writes small files, builds the
 * activity and takes the tab fragments from the fragment manager. A tab with no files shows its
 * empty layout, and a refresh listener called by hand or a pause and resume of the activity brings
 * in files saved since. The last test grants nothing and ends the permission request with empty
 * results.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.status.IgtvFragment;
import app.status.IgtvRefreshListener;
import app.status.PostsFragment;
import app.status.ReelsFragment;
import app.status.StoriesFragment;
import app.statussaver.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryActivityTest {

    /**
     * Creates the folder if needed and writes three bytes, so the file lists as saved media.
     */
    private static File save(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void tabsListTheirFolders_emptyTabShowsItsEmptyView_tapOpensTheViewer() throws IOException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folders must exist before listing, since listFiles returns null for a missing folder
        // and the loop would then throw.
        AppUtils.createDirectories();
        // Emptied first so files left by other tests in the same storage don't change the counts.
        for (File dir : new File[]{AppUtils.reelsDir, AppUtils.postsDir, AppUtils.storiesDir}) {
            for (File old : dir.listFiles()) old.delete();
        }
        File reel = save(AppUtils.reelsDir, "reel.mp4");
        File post = save(AppUtils.postsDir, "post.jpg");

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.galleryViewPager);
        // Four pages; the first tab's title is "Reels".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Reels", activity.tabLayout.getTabAt(0).getText().toString());

        // Fragments are read by index, matching tab order for the pages created so far; the other
        // test finds the igtv fragment by type instead.
        ReelsFragment reels = (ReelsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        PostsFragment posts = (PostsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(reel, reels.fileList.get(0));
        assertEquals(1, reels.fileList.size());
        assertEquals(post, posts.fileList.get(0));
        assertEquals(View.VISIBLE, reels.recyclerView.getVisibility());

        // With the pager's default of one page kept beside the current one, setup creates pages 0
        // and 1; selecting page 2 creates the stories page.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        StoriesFragment stories = (StoriesFragment) activity.getSupportFragmentManager().getFragments().get(2);
        assertEquals(View.VISIBLE, stories.emptyLayout.getVisibility());
        // a later pull after a save shows the list again
        save(AppUtils.storiesDir, "story.png");
        // The swipe layout is put in its refreshing state, as a user's pull leaves it, before the
        // listener is run directly.
        stories.swipeRefresh.setRefreshing(true);
        new app.status.StoriesRefreshListener(stories).onRefresh();
        assertEquals(View.GONE, stories.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, stories.recyclerView.getVisibility());

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = reels.recyclerView;
        // The list holds only reel.mp4, so position 0 is that file; a null holder would mean the
        // row was never bound.
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(0);
        assertNotNull(cell);
        cell.itemView.findViewById(R.id.rl_main).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
        // The viewer gets the tapped position and the whole list, whose first entry is the reel
        // file.
        assertEquals(0, open.getIntExtra("Position", -1));
        assertEquals(reel, ((ArrayList<?>) open.getSerializableExtra("ImageDataFile")).get(0));
    }

    @Test
    public void emptyTabsShowWhatWasSavedSinceOnResumeAndPull() throws IOException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppUtils.createDirectories();
        for (File dir : new File[]{AppUtils.reelsDir, AppUtils.postsDir, AppUtils.igtvDir}) {
            for (File old : dir.listFiles()) old.delete();
        }
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        GalleryActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ReelsFragment reels = (ReelsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        PostsFragment posts = (PostsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, reels.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, posts.emptyLayout.getVisibility());

        // media saved on another screen shows when the user comes back
        save(AppUtils.reelsDir, "reel.mp4");
        save(AppUtils.postsDir, "post.jpg");
        // A pause before resume gives a real onResume; both reels and posts must then leave their
        // empty layout.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, reels.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, reels.recyclerView.getVisibility());
        assertEquals(View.GONE, posts.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, posts.recyclerView.getVisibility());

        ((ViewPager) activity.findViewById(R.id.galleryViewPager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last IgtvFragment found; if none exists igtv stays null and the next assertion
        // throws NullPointerException.
        IgtvFragment igtv = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IgtvFragment) igtv = (IgtvFragment) fragment;
        }
        assertEquals(View.VISIBLE, igtv.emptyLayout.getVisibility());
        save(AppUtils.igtvDir, "video.mp4");
        // Run without setRefreshing, unlike the stories case; the list must still replace the
        // empty layout.
        new IgtvRefreshListener(igtv).onRefresh();
        assertEquals(View.GONE, igtv.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, igtv.recyclerView.getVisibility());
    }

    /** Without storage access the screen asks for it; the system then ends the request with no answer. */
    @Test
    public void storageRequestEndedWithoutAnAnswerLeavesTheTabsOpen() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 1002 is the request code the storage request is made with.
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The framework's pending-request flag is cleared by reflection, since no system dialog
        // delivers the result here and clears it.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Empty permission and result arrays: nothing was granted or denied.
        activity.onRequestPermissionsResult(1002, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog follows, and all four tabs remain.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, activity.viewPager.getAdapter().getCount());
    }
}
