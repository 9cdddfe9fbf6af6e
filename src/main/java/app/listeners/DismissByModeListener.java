/*
 * Dialog button listener whose mode is stored but does not change the outcome: modes 0, 1 and 2
 * each dismiss the dialog, and any other mode does nothing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissByModeListener implements DialogInterface.OnClickListener {

    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
        }
    }

    public DismissByModeListener(final int mode) {
        this.mode = mode;
    }
}
