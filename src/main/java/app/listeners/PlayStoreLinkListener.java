/*
 * Opens the app's store listing with an ACTION_VIEW intent, then dismisses the dialog that holds
 * the clicked view.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrarel.MainActivity;

public final class PlayStoreLinkListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welrarel"));
        // If nothing can handle the link, startActivity throws ActivityNotFoundException and the
        // dialog stays open.
        activity.startActivity(intent);
        dialog.dismiss();
    }

    public PlayStoreLinkListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
