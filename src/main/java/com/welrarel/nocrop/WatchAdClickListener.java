/*
 * Dialog button handler whose empty onClick leaves closing to the dialog.
 */
package com.welrarel.nocrop;

import android.content.DialogInterface;

public final class WatchAdClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
