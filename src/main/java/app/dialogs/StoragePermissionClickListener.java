/*
 * Dialog button that asks for storage permissions at runtime, choosing the set by API level. The
 * result comes back to the activity's onRequestPermissionsResult under code 1002.
 */
package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

/**
 * Storage dialog button that asks for storage access under request code 1002: read access from
 * Android 10 on, write and read access below it.
 */
public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public StoragePermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Checks run from newest level down, so Android 10 and above only ever ask for read
        // access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android 6 neither branch runs, because permissions there are granted at
            // install time and requestPermissions does not exist.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        }
    }
}
