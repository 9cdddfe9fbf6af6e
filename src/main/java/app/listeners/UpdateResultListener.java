package app.listeners;

import android.content.IntentSender;

import com.welrarel.MainActivity;

import appupdate.UpdateInfo;
import appupdate.UpdateOptions;
import tasks.SuccessListener;

/**
 * Starts the update flow only for availability value 2, and only when a pending intent exists for
 * the default options.
 */
public final class UpdateResultListener implements SuccessListener {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object o) {
        UpdateInfo info = (UpdateInfo) o;
        int i = MainActivity.DEFAULT_FLAG;
        if (info.updateAvailability == 2) {
            if (info.pendingIntentFor(UpdateOptions.defaultOptions()) != null) {
                try {
                    activity.appUpdateManager.startUpdateFlow(info, activity);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public UpdateResultListener(final MainActivity activity) {
        this.activity = activity;
    }
}
