/*
 * Handles the "rate later" choice by writing the current time to date_firstlaunch in the apprater
 * preferences and then closing the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class RateLaterListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateLaterListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Overwriting the stored first-launch time means any wait measured from this key starts
        // over from now.
        editor.putLong("date_firstlaunch", System.currentTimeMillis());
        // apply writes to disk in the background, so the dialog closes without waiting for the
        // write.
        editor.apply();

        dialog.dismiss();
    }
}
