/*
 * Routes a click to one of three actions chosen by the integer mode, with target cast to the
 * screen type that mode expects. Mode 0 opens RecoverDeleted only if the system's enabled
 * notification listeners setting mentions this package, and otherwise asks for that access. Mode 1
 * either shows a free trial notice or opens an image picker. Any other mode closes a
 * ProfileDownloaderMain.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.recoverdeleted.RecoverDeleted;
import app.hashtag.DialogButtonListener;
import app.hashtag.PhotoHashtagFragment;
import app.statussaver.AppUtils;

public final class AccessClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; the target passed in must be of the class that branch casts
     * to, or onClick throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onClick (View view) {
        switch (this.mode) {
            case 0: {
                final MainActivity activity = (MainActivity) this.target;
                String enabledNotificationListeners = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
                String pkgName = activity.getPackageName();
                // A null setting means no listener has been enabled and leads to the dialog; the
                // substring check accepts any entry that contains this package name.
                if (enabledNotificationListeners != null && enabledNotificationListeners.contains(pkgName)) {

                    Intent saveIntent = new Intent(activity, RecoverDeleted.class);
                    activity.startActivity(saveIntent);

                } else {
                    final MaterialAlertDialogBuilder permissionDialog = new MaterialAlertDialogBuilder(activity);
                    permissionDialog.setTitle(R.string.notification_access_title);
                    permissionDialog.setMessage(R.string.notification_access_notice);
                    // The positive button uses SettingsDialogListener mode 0, which opens the
                    // notification listener settings screen; the dialog cannot be cancelled by
                    // tapping outside it.
                    permissionDialog.setPositiveButton(R.string.grant_permission, new SettingsDialogListener(activity, 0));
                    permissionDialog.setNegativeButton(R.string.cancel_permission, new DismissDialogListener());
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                }
                return;
            }
            case 1: {
                final PhotoHashtagFragment fragment = (PhotoHashtagFragment) this.target;
                // Only non-subscribers with a remaining count other than zero see the trial
                // dialog, e.g. 3 gives "3 Trials Left. Get Premium Now". Subscribers, and
                // non-subscribers at zero, go straight to the picker.
                if (!AppUtils.isSubscribed(fragment.context) && fragment.getRemainingTrials() != 0) {
                    final MaterialAlertDialogBuilder trialDialog = new MaterialAlertDialogBuilder(fragment.context);
                    trialDialog.setTitle(R.string.free_trial);
                    String message = String.valueOf(fragment.getRemainingTrials()) + " Trials Left. Get Premium Now";
                    trialDialog.setMessage(message);
                    trialDialog.setPositiveButton(R.string.get_premium, new WalkChatOrPermissionListener(1, fragment));
                    trialDialog.setNegativeButton(R.string.continue_using, new DialogButtonListener(0, fragment));
                    trialDialog.setCancelable(false);
                    trialDialog.show();
                } else {
                    final Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Request code 101 marks this pick when the result returns to the fragment.
                    fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
                }
                return;
            }
            default: {
                final ProfileDownloaderMain downloader = (ProfileDownloaderMain) this.target;
                downloader.finish();
            }
        }
    }

    public AccessClickListener (final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
