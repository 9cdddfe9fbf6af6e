/*
 * Serves one file, temp_photo.jpg in the app's files directory, for any content URI passed to
 * openFile. onCreate creates that file if it is missing. getType maps the .jpg and .jpeg endings
 * to image/jpeg. delete, insert, query and update only log their arguments and return 0 or null,
 * so this provider can't read or change any rows.
 */
package com.welrarel.ninegrids;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class InternalStorageContentProvider extends ContentProvider {
    public static final Uri BASE_URI = Uri.parse("content://com.welrarel.ninegrids/");
    /**
     * Keys are compared as URI suffixes with case-sensitive endsWith, so a URI ending in ".JPG"
     * gets a null type.
     */
    public static final HashMap<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put(".jpg", "image/jpeg");
        MIME_TYPES.put(".jpeg", "image/jpeg");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d("delete: ", "delete: " + uri + selection + selectionArgs);
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        String uriString = uri.toString();
        for (Map.Entry<String, String> entry : MIME_TYPES.entrySet()) {
            if (uriString.endsWith(entry.getKey())) {
                return MIME_TYPES.get(entry.getKey());
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Log.d("delete1: ", "delete1: " + uri + contentValues);
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            File newFile = new File(getContext().getFilesDir(), "temp_photo.jpg");
            if (!newFile.exists()) {
                // Observers of BASE_URI are notified before the file exists. createNewFile's
                // result becomes the return value, so if the file can't be created, startup
                // reports failure.
                getContext().getContentResolver().notifyChange(BASE_URI, null);
                return newFile.createNewFile();
            }
            return true;
        } catch (Exception exception) {
            Log.e("onCreate: ", "onCreate: ", exception);
            return false;
        }
    }

    @Override
    public ParcelFileDescriptor openFile
            (Uri uri, String mode) throws FileNotFoundException {
        Log.d("openFile: ", "openFile: " + uri + mode);
        // The URI does not pick the file. Every request opens the same temp_photo.jpg in
        // read-write mode, whatever mode the caller asked for.
        File file = new File(getContext().getFilesDir(), "temp_photo.jpg");
        if (!file.exists()) {
            throw new FileNotFoundException(uri.getPath());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.d("delete2: ", "delete2: " + uri + projection + selection + selectionArgs + sortOrder);
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Log.d("delete3: ", "delete3: " + uri + contentValues + selection + selectionArgs);
        return 0;
    }
}
