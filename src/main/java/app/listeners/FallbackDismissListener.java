package app.listeners;

import android.content.DialogInterface;

import com.welrarel.MainActivity;

/**
 * Only dismisses the dialog it belongs to.
 */
public final class FallbackDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int code = MainActivity.DEFAULT_FLAG;
        dialog.dismiss();
    }
}
