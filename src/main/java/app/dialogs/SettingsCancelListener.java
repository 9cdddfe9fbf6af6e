/*
 * Dialog button that dismisses its dialog, then finishes the given activity.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Storage dialog button that gives up: it closes the dialog and the screen.
 */
public final class SettingsCancelListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public SettingsCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first closes the dialog before the activity goes away.
        dialog.dismiss();
        activity.finish();
    }
}
