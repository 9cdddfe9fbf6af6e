/*
 * Dialog button listener whose kind selects an action on the target it casts to. Kind 0 opens a
 * system image chooser for a PhotoHashtagFragment. Kinds 1 and 2, and any kind other than 0 to 3,
 * finish a Start, ProfileDownloaderMain or PostsDownload activity. Kind 3 asks an IGTVDownload for
 * storage permissions.
 */
package app.hashtag;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.welrarel.ninegrids.Start;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.IGTVDownload;
import com.welrarel.statussaver.activity.PostsDownload;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                PhotoHashtagFragment fragment = (PhotoHashtagFragment) this.target;
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser is started from the fragment so its result returns to
                // PhotoHashtagFragment.onActivityResult, which checks this same code 101.
                fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
                return;
            }
            case 1: {
                Activity activity = (Start) this.target;
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 2: {
                Activity activity = (ProfileDownloaderMain) this.target;
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 3: {
                Activity activity = (IGTVDownload) this.target;
                // Runtime permission requests exist only from Android M; below it nothing happens.
                // This case does not call dismiss itself, and the answer arrives in the activity
                // under code 1002.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
                return;
            }
            default: {
                Activity activity = (PostsDownload) this.target;
                dialog.dismiss();
                activity.finish();
                return;
            }
        }
    }

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
