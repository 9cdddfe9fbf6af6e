/*
 * Dialog button listener whose behaviour depends on the mode passed to its constructor: 0 clears
 * the message database and refreshes the list, and any other value asks for read-storage
 * permission again.
 */
package com.welrarel.recoverdeleted;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.welrarel.recoverdeleted.data.MyDbHandler;

/**
 * The positive button of three dialogs. Mode 0 (RecoverDeleted): delete every stored message and
 * reload the list. Modes 1 (IGTVDownload) and 2 (ReelsDownload): ask again for storage read access,
 * answered under request code 1002.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final Activity target;
    private final int mode;

    public ConfirmDeleteListener(Activity target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            new MyDbHandler(target).deleteAll();
            ((RecoverDeleted) target).loadTitles();
        } else {
            ActivityCompat.requestPermissions(target, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        }
    }
}
