/*
 * Writes the bitmap under a ProfilePictures subfolder through AppUtils.saveBitmap, then posts
 * SaveOrToastRunnable mode 1 to the activity's UI thread.
 */
package app.search;

import android.graphics.Bitmap;

import app.actions.SaveOrToastRunnable;
import app.statussaver.AppUtils;

import com.welrarel.profiledownloader.ProfileDownloaderMain;

/**
 * Saves the full-size profile picture to the pictures folder, then reports it on the UI thread.
 */
public final class SaveProfilePicTask implements Runnable {
    public final ProfileDownloaderMain activity;
    public final Bitmap bitmap;

    public SaveProfilePicTask(ProfileDownloaderMain activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        AppUtils.saveBitmap(activity, bitmap, "/ProfilePictures");
        // Posted only after the save call returns, so the report always follows the write.
        activity.runOnUiThread(new SaveOrToastRunnable(activity, 1));
    }
}
