/*
 * Handles the confirming button of the go-back dialog by running the editor's inherited back
 * handling through a static helper, leaving the editor.
 */
package nocropactions;

import android.content.DialogInterface;

import com.welrarel.nocrop.NoCropMain;

/**
 * Yes of the "go back?" dialog shown on Up.
 */
public final class GoBackConfirmListener implements DialogInterface.OnClickListener {
    public final NoCropMain main;
    public final int mode;

    public GoBackConfirmListener(NoCropMain main, int mode) {
        this.main = main;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NoCropMain.callSuperBackPressed(main);
    }
}
