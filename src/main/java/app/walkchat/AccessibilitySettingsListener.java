/*
 * Switch listener that closes the permissions dialog and sends the user to the system
 * accessibility settings screen; it never turns anything on itself.
 */
package app.walkchat;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.welrarel.walkchat.WalkChatMain;

/**
 * The accessibility switch of the permissions dialog: closes it and opens the accessibility
 * settings, where the user turns the service on.
 */
public final class AccessibilitySettingsListener implements CompoundButton.OnCheckedChangeListener {
    private final WalkChatMain activity;
    private final Dialog dialog;

    public AccessibilitySettingsListener(WalkChatMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is ignored, so toggling either way does the same thing: the dialog is
        // dismissed first, then the settings screen is launched from the activity.
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
