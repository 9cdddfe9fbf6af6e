/*
 * Dialog listener whose onClick does nothing.
 */
package app.handlers;

import android.content.DialogInterface;

/**
 * Placeholder listener of the watch-ad button; RewardedAdLoadTimer gives the button its action.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Empty body; any dismissal comes from the dialog itself, not from this listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
