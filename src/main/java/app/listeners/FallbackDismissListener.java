/*
 * Closes the dialog on any button press; the button id is not used.
 */
package app.listeners;

import android.content.DialogInterface;

public final class FallbackDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
