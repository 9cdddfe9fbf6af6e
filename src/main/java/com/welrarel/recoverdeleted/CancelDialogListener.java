/*
 * Dismisses the dialog whichever button was pressed; it touches no data, so the stored messages
 * stay.
 */
package com.welrarel.recoverdeleted;

import android.content.DialogInterface;

/**
 * The "no" button of the delete-all dialog: closes the dialog, deleting nothing.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
