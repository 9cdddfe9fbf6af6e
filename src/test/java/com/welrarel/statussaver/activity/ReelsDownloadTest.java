/*
 * Tests the reels screen: a link download as in the igtv test but into the reels folder, and the
 * grid of files already in that folder with its selection mode. FakeMediaStore is registered under
 * MediaStore.AUTHORITY, so deleting selected files goes through a provider that answers queries by
 * path and deletes by id. The grid tests lay it out at a fixed size to get view holders, then
 * check action mode titles, check marks and the adapter's selected files.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.files.FileActionModeCallback;
import app.files.ReelsAdapter;
import app.statussaver.AppUtils;

import com.welrarel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReelsDownloadTest {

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
    public void reelLinkDownloadsItsVideoIntoTheReelsFolder() throws Exception {
        ReelsDownload activity = Robolectric.buildActivity(ReelsDownload.class).setup().get();
        activity.linkInput.setText("https://www.instagram.com/reel/NATREEL01/");
        activity.findViewById(R.id.reels_download).performClick();
        DownloadTestSupport.await(() -> DownloadTestSupport.downloads().getRequestCount() > 0);

        assertEquals(Set.of(site.request("clip.mp4", new File(AppUtils.reelsDir, "clip.mp4"))), DownloadTestSupport.requests());
    }

    /** The host's media index: knows the files asked for by path, and deletes them by id. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * A path's index here is the id handed out for it, so ids start at 0 and grow with each
         * matching query, even for a path asked for before.
         */
        final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Only the first selection argument is read, as a file path; a path that doesn't exist
            // gives an empty cursor.
            if (args != null && new File(args[0]).exists()) {
                paths.add(args[0]);
                // The first matching query returns id 0, the second id 1.
                cursor.addRow(new Object[]{paths.size() - 1});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // The id at the end of the URI picks the path a query recorded; an id never handed out
            // throws IndexOutOfBoundsException. Returns 1 when the file was deleted, else 0.
            return new File(paths.get((int) ContentUris.parseId(uri))).delete() ? 1 : 0;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void selectAllAndDeleteEmptiesTheRecentGrid() throws Exception {
        // Registered before the activity is built, so media store calls reach this provider.
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        AppUtils.reelsDir.mkdirs();
        File image = new File(AppUtils.reelsDir, "a.png");
        File video = new File(AppUtils.reelsDir, "b.mp4");
        image.createNewFile();
        video.createNewFile();
        ReelsDownload activity = Robolectric.buildActivity(ReelsDownload.class).setup().get();
        // Waits until the activity has built its adapter for the two files.
        DownloadTestSupport.await(() -> activity.mediaAdapter != null);
        RecyclerView grid = activity.reelsRecycler;
        // Laid out at a fixed size so view holders exist for both positions.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);

        // The callback starts from the holder at position 0, the one selected file, so the title
        // shows "1".
        FileActionModeCallback callback = new FileActionModeCallback(activity.mediaAdapter,
                (ReelsAdapter.ReelViewHolder) grid.findViewHolderForAdapterPosition(0));
        ActionMode mode = activity.startActionMode(callback);
        assertEquals(activity.getString(R.string.no_of_selected, "1"), String.valueOf(mode.getTitle()));
        // Select all takes the count to 2.
        callback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_select_all));
        assertEquals(activity.getString(R.string.no_of_selected, "2"), String.valueOf(mode.getTitle()));
        callback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes through the provider; the wait ends once the adapter is empty.
        DownloadTestSupport.await(() -> activity.mediaAdapter.getItemCount() == 0);

        assertFalse(image.exists() || video.exists());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    /**
     * Measures and lays out the grid before each lookup, since rebound cells are only found after
     * a new layout.
     */
    private static ReelsAdapter.ReelViewHolder cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        return (ReelsAdapter.ReelViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void redrawnCellsInSelectionModeShowOnlyTheirOwnCheckMark() throws Exception {
        AppUtils.reelsDir.mkdirs();
        new File(AppUtils.reelsDir, "c.png").createNewFile();
        new File(AppUtils.reelsDir, "d.mp4").createNewFile();
        ReelsDownload activity = Robolectric.buildActivity(ReelsDownload.class).setup().get();
        DownloadTestSupport.await(() -> activity.mediaAdapter != null);
        RecyclerView grid = activity.reelsRecycler;

        // A long press on the first cell starts selection mode with that file selected.
        cell(grid, 0).thumbnail.performLongClick();
        // the grid draws its cells again, as after a scroll
        activity.mediaAdapter.notifyDataSetChanged();
        // After rebinding, only the selected cell shows its check mark.
        assertEquals(View.VISIBLE, cell(grid, 0).checkMark.getVisibility());
        assertEquals(View.GONE, cell(grid, 1).checkMark.getVisibility());

        // In selection mode a plain click adds the cell to the selection.
        cell(grid, 1).thumbnail.performClick();
        assertEquals(View.VISIBLE, cell(grid, 1).checkMark.getVisibility());
        assertEquals(2, activity.mediaAdapter.selectedFiles.size());
        // Both files of the grid are now selected.
        assertTrue(activity.mediaAdapter.selectedFiles.containsAll(activity.mediaAdapter.files));
    }
}
