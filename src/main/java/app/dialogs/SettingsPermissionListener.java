/*
 * Dialog button that opens the app's details page in system settings. It expects the result under
 * request code 1002, the same code the storage permission requests use.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Storage dialog button that opens this app's page in the system settings, for result 1002.
 */
public final class SettingsPermissionListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public SettingsPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name makes the settings screen show this app
        // rather than a list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The dialog is not dismissed here; the result returns to the activity's onActivityResult
        // with code 1002.
        activity.startActivityForResult(intent, 1002);
    }
}
