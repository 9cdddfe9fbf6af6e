/*
 * Switch listener that dismisses the permissions dialog and opens the system draw-over-other-apps
 * screen for this app, whatever the new switch state.
 */
package app.walkchat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.welrarel.walkchat.WalkChatMain;

/**
 * The draw-over-apps switch of the permissions dialog: closes it and opens this app's overlay
 * permission settings.
 */
public final class OverlayPermissionListener implements CompoundButton.OnCheckedChangeListener {
    private final WalkChatMain activity;
    private final Dialog dialog;

    public OverlayPermissionListener(WalkChatMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.dismiss();
        // The package: URI narrows the settings screen to this app's own entry instead of the list
        // of all apps.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
