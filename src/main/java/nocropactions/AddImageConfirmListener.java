/*
 * Handles the confirming button of the dialog by having the no-crop editor run its inherited back
 * handling through a static helper, which leaves the editor.
 */
package nocropactions;

import android.content.DialogInterface;

import com.welrarel.nocrop.NoCropMain;

/**
 * Yes of "select another image?": leaves the editor for the picker screen.
 */
public final class AddImageConfirmListener implements DialogInterface.OnClickListener {
    public final NoCropMain main;
    public final int mode;

    public AddImageConfirmListener(NoCropMain main, int mode) {
        this.main = main;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index and the dialog are ignored, so any button wired to this listener has
        // the same effect.
        NoCropMain.invokeSuperBackPressed(main);
    }
}
