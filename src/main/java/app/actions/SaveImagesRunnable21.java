/*
 * Delayed task that closes the busy dialog on a MakeImagePart21 screen, writes its first two
 * pieces as images numbered 1 and 2, and then shows a success toast.
 */
package app.actions;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.welrarel.R;
import com.welrarel.ninegrids.MakeImagePart21;

public final class SaveImagesRunnable21 implements Runnable {
    public final MakeImagePart21 owner;

    @Override
    public final void run() {
        try {
            owner.dialog.dismiss();
            for (int i = 0; i < 2; i += 1) {

                ShareUtil.resetShareCount(owner.self);
                // Up to API 28 a piece goes through saveBitmapToFile, and newer versions use the
                // static saveImageToGallery. The share counter is zeroed before each piece.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    owner.saveBitmapToFile(owner.pieces.get(i), i + 1);
                } else {
                    MakeImagePart21.saveImageToGallery(owner, owner.pieces.get(i), i + 1);
                }
            }

            Toast.makeText(owner.self, R.string.savedSuccessfully, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("run: ", "run: ", e);
        }
    }

    public SaveImagesRunnable21(MakeImagePart21 owner) {
        this.owner = owner;
    }
}
