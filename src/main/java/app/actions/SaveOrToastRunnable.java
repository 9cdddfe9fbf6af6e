/*
 * Delayed task with two modes chosen by type. Type 0 closes the busy dialog on a MakeImagePart32
 * screen and saves its six cell bitmaps numbered 1 to 6; any other type only shows a long success
 * toast on the profile downloader screen.
 */
package app.actions;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.welrarel.R;
import com.welrarel.ninegrids.MakeImagePart32;
import com.welrarel.profiledownloader.ProfileDownloaderMain;

import androidx.appcompat.app.AppCompatActivity;

public final class SaveOrToastRunnable implements Runnable {

    public final AppCompatActivity target;

    public final int type;

    public SaveOrToastRunnable(AppCompatActivity target, int commandType) {
        this.type = commandType;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be a MakeImagePart32 for type 0 and a ProfileDownloaderMain for any
        // other type, or the cast fails.
        switch (this.type) {
            case 0:
                MakeImagePart32 makeImagePart32 = (MakeImagePart32) this.target;
                try {
                    makeImagePart32.animationDialog.dismiss();
                    for (int i = 0; i < 6; i += 1) {

                        ShareUtil.resetShareCount(makeImagePart32.self);
                        // API 28 and below write through saveBitmapToFile, and later versions
                        // through saveBitmapToGallery. The share counter is zeroed before each
                        // cell.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            makeImagePart32.saveBitmapToFile(makeImagePart32.cellBitmaps.get(i), i + 1);
                        } else {
                            makeImagePart32.saveBitmapToGallery(makeImagePart32.cellBitmaps.get(i), i + 1);
                        }
                    }

                    Toast.makeText(makeImagePart32.self, R.string.savedSuccessfully, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Log.e("run: ", "run: ", e);
                }


                break;


            default:
                Toast.makeText((ProfileDownloaderMain) this.target, R.string.savedSuccessfully, Toast.LENGTH_LONG).show();

                break;
        }
    }

}
