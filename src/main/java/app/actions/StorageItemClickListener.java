/*
 * Handles a tap on a grid choice in Start. It copies that choice's column and row counts from
 * Start's parallel arrays, then either asks for storage permissions or opens the image picker.
 */
package app.actions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.soundcloud.android.crop.Crop;
import com.welrarel.ninegrids.Start;

/**
 * A tap on a grid keeps its column and row counts on Start, then opens the image picker (request
 * 9162) once storage may be read, or asks for it under request code 1002.
 */
public final class StorageItemClickListener implements AdapterView.OnItemClickListener {
    public final Start start;

    public StorageItemClickListener(Start start) {
        this.start = start;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both columnCounts and rowCounts, so the two arrays must be parallel and
        // at least as long as the list; for example, position 2 takes columnCounts[2] and
        // rowCounts[2].
        start.column = start.columnCounts[position];
        start.row = start.rowCounts[position];
        // From Android 10 on only read access is checked and requested; below it, write and read
        // are checked and requested together.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // The first missing permission triggers a request for the whole set and ends the tap;
            // the picker opens only when every permission is already granted, so after granting,
            // the user taps again.
            if (ContextCompat.checkSelfPermission(start, permission) != PackageManager.PERMISSION_GRANTED) {
                start.requestPermissions(permissions, 1002);
                return;
            }
        }
        Crop.pickImage(start);
    }
}
