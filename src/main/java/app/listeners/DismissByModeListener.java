package app.listeners;

import android.content.DialogInterface;

import com.welrarel.MainActivity;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import app.hashtag.PhotoHashtagFragment;

/**
 * Every mode only dismisses the dialog. Modes outside 0 to 2 do nothing at all.
 */
public final class DismissByModeListener implements DialogInterface.OnClickListener {

    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                final int code = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            case 1:
                final int defaultKind = PhotoHashtagFragment.DEFAULT_KIND;
                dialog.dismiss();
                break;
            case 2:
                final int notInitialized = ProfileDownloaderMain.UNUSED_ZERO;
                dialog.dismiss();
        }
    }

    public DismissByModeListener(final int mode) {
        this.mode = mode;
    }
}
