/*
 * Dialog button handler that, depending on the action code, either dismisses the dialog and
 * finishes the owning screen or asks the Instagram screen for storage permissions.
 */
package app.actions;

import android.content.DialogInterface;
import android.os.Build;

import com.welrarel.ninegrids.Start;
import com.welrarel.statussaver.activity.IGTVDownload;
import com.welrarel.statussaver.activity.InstagramActivity;
import com.welrarel.statussaver.activity.ReelsDownload;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity target;

    public final int action;

    public DialogActionListener(AppCompatActivity target, int commandType) {
        this.action = commandType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // 0 finishes Start, 1 finishes IGTVDownload, 2 requests permissions, and any other value
        // finishes ReelsDownload. Each cast requires the target to be of that type.
        switch (this.action) {
            case 1:
                IGTVDownload iGTVDownload = (IGTVDownload) this.target;
                dialog.dismiss();
                iGTVDownload.finish();


                break;


            case 0:
                Start start = (Start) this.target;
                dialog.dismiss();
                start.finish();


                break;


            // Placing default before case 2 does not change matching, because Java selects case 2
            // by its label. The break keeps default from falling into it.
            default:
                ReelsDownload reelsDownload = (ReelsDownload) this.target;
                dialog.dismiss();
                reelsDownload.finish();
                break;

            case 2:
                InstagramActivity instagramActivity = (InstagramActivity) this.target;
                // Runtime permission requests only exist from API 23, so on older versions nothing
                // happens. The answer arrives under request code 1002.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    instagramActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                }

                break;
        }

    }

}
