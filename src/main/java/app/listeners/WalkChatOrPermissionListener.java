/*
 * Acts on a dialog button press for one of seven screens, picked by mode; target is cast to that
 * screen's type at click time. Mode 0 starts walk chat, and mode 1 opens the purchase dialog for a
 * hashtag fragment. Modes 2, 3 and 5 request storage permissions. Mode 4 and every other mode
 * dismiss the dialog and close their download screen. Only those closing modes use the dialog
 * argument, and which is never read.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.welrarel.MainActivity;
import com.welrarel.ninegrids.Start;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.IGTVDownload;
import com.welrarel.statussaver.activity.PostsDownload;
import com.welrarel.statussaver.activity.ReelsDownload;
import com.welrarel.walkchat.WalkChatMain;
import inappbilling.IapDialog;
import app.hashtag.PhotoHashtagFragment;

/**
 * Dialog button handler. The mode picks the action and the type that target must have; modes 6 and
 * above reach the ReelsDownload branch.
 */
public final class WalkChatOrPermissionListener implements DialogInterface.OnClickListener {

    /**
     * Values 0 to 5 each have a case; anything else, negatives included, falls to the
     * ReelsDownload default.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                final MainActivity activity = (MainActivity) this.target;
                Intent walkChatIntent = new Intent(activity, WalkChatMain.class);
                activity.startActivity(walkChatIntent);
                break;
            case 1:
                final PhotoHashtagFragment fragment = (PhotoHashtagFragment) this.target;
                // Opens the purchase dialog for the fragment. This is what the trial prompt's
                // get_premium button leads to.
                IapDialog trialPlanDialog = new IapDialog(fragment.context, fragment);
                // A new IapDialog is built on every press, so pressing again opens another one.
                trialPlanDialog.show();
                break;
            case 2:
                final Start start = (Start) this.target;
                // Runtime requests exist only from M on, so below M this does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks for write and read storage together, while modes 3 and 5 ask for read
                    // only.
                    start.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
                break;
            case 3:
                final ProfileDownloaderMain profileDownloaderMain = (ProfileDownloaderMain) this.target;
                // Request code 1002 is shared by every storage request here. Results arrive in
                // each activity's permission result callback.
                profileDownloaderMain.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                break;
            case 4:
                final IGTVDownload igtvDownload = (IGTVDownload) this.target;
                // The dialog is dismissed before its activity is finished.
                dialog.dismiss();
                igtvDownload.finish();
                break;
            case 5:
                final PostsDownload downloadPosts = (PostsDownload) this.target;
                downloadPosts.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                break;
            default:
                final ReelsDownload reelsDownload = (ReelsDownload) this.target;
                // Same close sequence as mode 4, here for the reels screen.
                dialog.dismiss();
                reelsDownload.finish();
        }
    }

    /**
     * Arguments come as mode then target.
     */
    public WalkChatOrPermissionListener(final int mode, final Object target) {
        this.target = target;
        this.mode = mode;
    }
}
