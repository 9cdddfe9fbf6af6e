/*
 * Dialog button that only dismisses the dialog.
 */
package app.handlers;

import android.content.DialogInterface;

/**
 * "No" of a dialog: closes it.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
