/*
 * Click handler that tells the main activity's app update manager to complete an update.
 * appUpdateManager is read at click time, so it must be set by then.
 */
package app.listeners;

import android.view.View;

import com.welrarel.MainActivity;

public final class CompleteUpdateListener implements View.OnClickListener {
    public final MainActivity activity;

    public CompleteUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity's update manager; this class keeps no state.
        activity.appUpdateManager.completeUpdate();
    }
}
