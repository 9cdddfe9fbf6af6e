/*
 * Saves a finished bitmap to shared storage off the main thread, then returns to the UI thread to
 * stop the progress indicator and confirm with a short toast.
 */
package nocropactions;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.statussaver.AppUtils;

import com.welrarel.R;
import com.welrarel.nocrop.NoCropMain;

/**
 * Runs on a worker thread: saves the square into Pictures/Welrarel/No Crop, then hides the
 * progress bar and reports on the UI thread.
 */
public final class SaveImageRunnable implements Runnable {
    public final NoCropMain main;
    public final Bitmap bitmap;
    public final int mode;

    public SaveImageRunnable(NoCropMain main, Bitmap bitmap, int mode) {
        this.main = main;
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AppUtils.saveBitmap(main, bitmap, "/Welrarel/No Crop");
        // Views and toasts must be touched on the UI thread, so both steps are posted there after
        // the save call returns.
        main.runOnUiThread(() -> {
            main.progressBar.hide();
            Toast.makeText(main, R.string.savedSuccessfully, Toast.LENGTH_SHORT).show();
        });
    }
}
