/*
 * Opens this app's store page through a market intent, records dontshowagain as true through the
 * supplied editor when one is given, and then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public final class RateNowListener implements View.OnClickListener {
    public final Context context;
    public final SharedPreferences.Editor editor;
    public final android.app.Dialog dialog;

    public RateNowListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrarel"));
        context.startActivity(goToMarket);
        // A null editor skips the flag, so only the store page opens and the dialog closes; which
        // preferences file is written depends on the caller's editor.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.apply();
        }
        dialog.dismiss();
    }
}
