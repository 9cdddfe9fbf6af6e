/*
 * Delayed task that closes the animation dialog on a MakeImagePart31 screen, saves its three cell
 * bitmaps numbered 1 to 3, and then shows a success toast.
 */
package app.actions;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.welrarel.R;
import com.welrarel.ninegrids.MakeImagePart31;

public final class SaveImagesRunnable31 implements Runnable {
    public final MakeImagePart31 owner;

    @Override
    public final void run() {
        try {
            owner.animationDialog.dismiss();
            for (int i = 0; i < 3; i += 1) {

                ShareUtil.resetShareCount(owner.self);
                // On API 28 or lower each cell goes through saveBitmapToFile, and otherwise
                // through saveBitmapToGallery. cellBitmaps needs at least three entries.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    owner.saveBitmapToFile(owner.cellBitmaps.get(i), i + 1);
                } else {
                    owner.saveBitmapToGallery(owner.cellBitmaps.get(i), i + 1);
                }
            }

            Toast.makeText(owner.self, R.string.savedSuccessfully, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("run: ", "run: ", e);
        }
    }

    public SaveImagesRunnable31(MakeImagePart31 owner) {
        this.owner = owner;
    }
}
