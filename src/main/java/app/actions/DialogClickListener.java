/*
 * Dialog button handler that switches on an action code across several screens. Some codes dismiss
 * the dialog and finish the screen, some request storage permissions under code 1002, and one
 * passes control to the profile maker's exit routine.
 */
package app.actions;

import android.content.DialogInterface;
import android.os.Build;

import com.welrarel.ninegrids.Start;
import com.welrarel.nocrop.NoCropMain;
import com.welrarel.profilemaker.ProfileMakerMain;
import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.InstagramActivity;
import com.welrarel.statussaver.activity.ReelsDownload;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity target;

    public final int action;

    public DialogClickListener(AppCompatActivity target, int commandType) {
        this.action = commandType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // 0 finishes Start, 1 requests storage access for NoCropMain, 2 exits ProfileMakerMain, 3
        // finishes GalleryActivity, 4 requests read access for InstagramActivity, and any other
        // code finishes ReelsDownload. The target must match the cast for its code.
        switch (this.action) {

            case 0:
                Start start = (Start) this.target;
                dialog.dismiss();
                start.finish();


                break;


            case 1:
                NoCropMain noCropMain = (NoCropMain) this.target;
                // Below API 23 no request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noCropMain.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                }


                break;


            case 2:
                ProfileMakerMain profileMakerMain = (ProfileMakerMain) this.target;
                // The dialog is not dismissed here, so what follows depends entirely on
                // onExitConfirmed.
                ProfileMakerMain.onExitConfirmed(profileMakerMain);


                break;


            case 3:
                GalleryActivity galleryActivity = (GalleryActivity) this.target;
                dialog.dismiss();
                galleryActivity.finish();

                break;


            case 4:
                InstagramActivity instagramActivity = (InstagramActivity) this.target;
                // Only the read permission is requested here, under the same request code 1002.
                instagramActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);

                break;

            default:
                ReelsDownload reelsDownload = (ReelsDownload) this.target;
                dialog.dismiss();
                reelsDownload.finish();


                break;
        }

    }


}
