/*
 * Positive-button handler for permission and exit dialogs across several screens. mode picks the
 * action, and owner must be the activity class that mode casts to.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarel.MainActivity;
import com.welrarel.ninegrids.Start;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.IGTVDownload;
import com.welrarel.statussaver.activity.ReelsDownload;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final AppCompatActivity owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Mode 0 opens the system notification listener access screen through its action
            // string.
            case 0:
                final MainActivity mainActivity = (MainActivity) owner;
                mainActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case 1:
                final Start start = (Start) owner;
                // Mode 1 asks for read permission again with request code 1002, the same code the
                // profile downloader uses.
                start.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                break;
            case 2:
                final ProfileDownloaderMain profileDownloaderMain = (ProfileDownloaderMain) owner;
                // Mode 2 opens this app's details page in system settings, where permissions can
                // be granted by hand; the result comes back under 1002.
                Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", profileDownloaderMain.getPackageName(), null);
                permissionIntent.setData(uri);
                profileDownloaderMain.startActivityForResult(permissionIntent, 1002);
                break;
            case 3:
                final IGTVDownload igtvDownload = (IGTVDownload) owner;
                // Modes 3 and 4, and any other value, dismiss the dialog and then close the owning
                // download screen.
                dialog.dismiss();
                igtvDownload.finish();
                break;
            default:
                final ReelsDownload reels = (ReelsDownload) owner;
                dialog.dismiss();
                reels.finish();
                break;
        }
    }

    public SettingsDialogListener(final AppCompatActivity activity, final int mode) {
        this.mode = mode;
        this.owner = activity;
    }
}
