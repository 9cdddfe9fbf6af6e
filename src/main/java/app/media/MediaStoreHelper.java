/*
 * Collects content URIs or files of saved media. queryUris asks the MediaStore image table and
 * then the video table for rows whose relative path matches a LIKE pattern. It builds one URI per
 * row from the row's _ID, so all images come before all videos in the result. queryFiles lists a
 * folder's entries directly.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists saved media for the recent-downloads grids: MediaStore rows by relative path, or the files
 * of a folder.
 */
public final class MediaStoreHelper {

    public final Context context;

    public MediaStoreHelper(Context context) {
        this.context = context;
    }

    /**
     * Images, then videos, whose RELATIVE_PATH is like the pattern, e.g. "%Pictures/Welrarel/Posts%".
     */
    public ArrayList<Uri> queryUris(String likePattern) {
        ArrayList<Uri> uris = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // RELATIVE_PATH is a MediaStore column from API 29. The pattern is bound as an argument,
        // so any % wildcards come from the caller.
        String where = MediaStore.MediaColumns.RELATIVE_PATH + " like ? ";
        String[] args = new String[]{likePattern};
        for (Uri table : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            // try-with-resources closes each cursor before the next table is queried; a null
            // cursor adds nothing.
            try (Cursor cursor = resolver.query(table, null, where, args, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    // Each URI is the table URI with the row id appended, for example the images
                    // table URI followed by /42.
                    uris.add(ContentUris.withAppendedId(table, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uris;
    }

    /**
     * The files in dir; empty when it does not exist.
     */
    public static ArrayList<File> queryFiles(File dir) {
        ArrayList<File> files = new ArrayList<>();
        File[] listed = dir.listFiles();
        // listFiles returns null when dir is missing, is not a directory or cannot be read; the
        // list then stays empty.
        if (listed != null) {
            files.addAll(Arrays.asList(listed));
        }
        return files;
    }
}
