/*
 * Dialog button that stops the activity's ad countdown, if one was started, and closes the dialog.
 */
package app.handlers;

import android.content.DialogInterface;

import com.welrarel.statussaver.activity.PostsDownload;

/**
 * "No thanks" of the watch-ad dialog: stops the ad countdown and closes the dialog.
 */
public final class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final PostsDownload activity;

    public CancelDownloadListener(PostsDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The timer may not have been created yet, so null is skipped rather than cancelled.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        dialog.dismiss();
    }
}
