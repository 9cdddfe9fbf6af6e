/*
 * Runs when the user confirms deleting the selected files, and removes each file's MediaStore
 * entry and the file itself, pruning the adapter's list as it goes. On P and older each file is
 * deleted directly, and its image or video row is then looked up by path and deleted. On Q and
 * newer the row is deleted through the ContentResolver, which can throw a
 * RecoverableSecurityException for media the app may not change. Those Uris are gathered in the
 * adapter's pendingUris and, on R and newer, passed to one system delete request started for
 * result. An empty list is then reported and the action mode finished.
 */
package app.files;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Gives access to the adapter whose context, file lists and deletion state this listener reads
     * and changes.
     */
    public final FileActionModeCallback callback;

    public final ActionMode actionMode;

    public DeleteConfirmListener(final FileActionModeCallback callback, final ActionMode actionMode) {
        this.callback = callback;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each round starts with no Uris queued for consent.
        this.callback.adapter.pendingUris.clear();
        // Reset each round so that only a SecurityException raised in this pass can trigger the
        // consent request after the loop.
        this.callback.adapter.deleteRequestNeeded = false;

        // Removals below go to adapter.files, while this loop walks selectedFiles.
        for (final File file : this.callback.adapter.selectedFiles) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {   //Bringing deletion of files below Q version
                // The MediaStore row is looked up only after File.delete succeeds. A failed delete
                // leaves both file and row in place, and the file then stays in the list because
                // it still exists.
                if (file.delete()) {
                    try {
                        Cursor cursor;
                        // ".jpg", ".jpeg" and ".png" paths, in any case, are looked up as images.
                        // Every other path is queried in the video table.
                        final String lowerPath = file.getPath().toLowerCase();
                        // The image table is queried by the file's absolute path in the DATA
                        // column, so only a row with exactly that path matches.
                        if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                            final String[] imageProjection = {MediaStore.Images.Media._ID};
                            final String imageSelection = MediaStore.Images.Media.DATA + " = ?";
                            final String[] imageSelectionArgs = {file.getAbsolutePath()};
                            final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            final ContentResolver resolver = this.callback.adapter.context.getContentResolver();
                            cursor = resolver.query(images, imageProjection, imageSelection, imageSelectionArgs, null);
                            // With no matching row nothing is removed from the table, but the file
                            // is already gone from disk, so it still leaves the list.
                            if (cursor.moveToFirst()) {
                                final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                final long imageId = cursor.getLong(idColumn);
                                final Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                                resolver.delete(uri, null, null);
                                Log.d("RecentReelsAdapter", "Inside deleting");

                            }
                        } else {
                            final String[] videoProjection = {MediaStore.Video.Media._ID};
                            final String videoSelection = MediaStore.Video.Media.DATA + " = ?";
                            final String[] videoSelectionArgs = {file.getAbsolutePath()};
                            final Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            final ContentResolver resolver = this.callback.adapter.context.getContentResolver();
                            cursor = resolver.query(videos, videoProjection, videoSelection, videoSelectionArgs, null);
                            if (cursor.moveToFirst()) {
                                final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                                final long videoId = cursor.getLong(idColumn);
                                final Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                                resolver.delete(uri, null, null);
                            }
                        }
                        // Any exception from the query, cursor or delete is printed and swallowed,
                        // so one failing file does not stop the rest of the loop.
                        cursor.close();

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                // On these versions the entry leaves the list only once the file is gone from disk.
                if (!file.exists()) {
                    this.callback.adapter.files.remove(file);
                }
            } else {
                // From Q on, a file that has a MediaStore row is not deleted with File.delete
                // here; the row is deleted through the resolver, and the exists test further down
                // then decides the list.
                try {
                    Cursor cursor;
                    final String lowerPath = file.getPath().toLowerCase();
                    if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                        final String[] imageProjection = {MediaStore.Images.Media._ID};
                        final String imageSelection = MediaStore.Images.Media.DATA + " = ?";
                        final String[] imageSelectionArgs = {file.getAbsolutePath()};
                        final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        final ContentResolver resolver = this.callback.adapter.context.getContentResolver();
                        cursor = resolver.query(images, imageProjection, imageSelection, imageSelectionArgs, null, null);
                        // In this branch the cursor is closed before the fallback delete, and in
                        // the other after the id is read, so each path closes it once.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            Log.d("RecentReelsAdapter", " Image File Not Found in Mediastore DB");
                            file.delete();
                        } else {
                            final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                            final long imageId = cursor.getLong(idColumn);
                            // The Uri is stored on the adapter before delete is called, so that if
                            // the resolver throws, the catch block can queue this same Uri for
                            // consent.
                            this.callback.adapter.deletingUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);

                            cursor.close();
                            // Deleting media the app may not change throws here instead of
                            // returning, which skips the list update and jumps to the catch.
                            resolver.delete(this.callback.adapter.deletingUri, null, null);
                        }
                    } else {
                        final String[] videoProjection = {MediaStore.Video.Media._ID};
                        final String videoSelection = MediaStore.Video.Media.DATA + " = ?";
                        final String[] videoSelectionArgs = {file.getAbsolutePath()};
                        final Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        final ContentResolver resolver = this.callback.adapter.context.getContentResolver();
                        cursor = resolver.query(videos, videoProjection, videoSelection, videoSelectionArgs, null, null);
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            Log.d("RecentReelsAdapter", " Video File Not Found in Mediastore DB");
                            file.delete();
                        } else {
                            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                            long videoId = cursor.getLong(idColumn);
                            this.callback.adapter.deletingUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);

                            cursor.close();
                            resolver.delete(this.callback.adapter.deletingUri, null, null);
                        }
                    }
                    // This is reached only if nothing was thrown, so refused files stay in the
                    // list. A file with no MediaStore row is deleted from disk directly, and any
                    // file still on disk stays in the list.
                    if (!file.exists()) {
                        this.callback.adapter.files.remove(file);
                    }
                } catch (final SecurityException securityExcep) {
                    // files not owned by the app are collected so the user can approve their deletion
                    this.callback.adapter.deleteRequestNeeded = true;
                    // Only the recoverable kind leads to a consent request; any other
                    // SecurityException is rethrown unchecked, ending this click handler before
                    // the remaining files are handled.
                    if (securityExcep instanceof RecoverableSecurityException) {
                        this.callback.adapter.pendingUris.add(this.callback.adapter.deletingUri);
                    } else {
                        throw new RuntimeException(securityExcep.getMessage(), securityExcep);
                    }
                }
            }
        }
        // createDeleteRequest exists only from R, so this needs both a refused Uri and an R or
        // newer device.
        if (this.callback.adapter.deleteRequestNeeded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // One request covers every Uri collected in this round, so the user approves or
            // declines them together.
            final PendingIntent deleteRequest = MediaStore.createDeleteRequest(this.callback.adapter.context.getContentResolver(), this.callback.adapter.pendingUris);
            // The adapter's context must be an Activity, because the request is started for result
            // from it.
            final Activity activity = (Activity) this.callback.adapter.context;
            try {
                // The outcome comes back to the activity's onActivityResult with request code 101;
                // no fill-in intent, flags or options are passed.
                activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 101, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        // Checked once after the loop, so the empty-list callback fires a single time, even when
        // several files were removed.
        if (this.callback.adapter.files.size() == 0) {
            this.callback.adapter.longClickListener.onListEmpty();
        }
        // Finishing the mode runs FileActionModeCallback.onDestroyActionMode, which leaves
        // selection mode, clears the selection and refreshes the list.
        this.actionMode.finish();
    }

}
