/*
 * Listens to in-app update state changes from the Play Core update manager and acts only on
 * DOWNLOADED. The install action is a SnackbarActionListener wrapping a CompleteUpdateListener for
 * the same activity.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.welrarel.MainActivity;
import com.welrarel.R;
import app.snackbar.SnackbarActionListener;

/**
 * When an in-app update finishes downloading, shows an indefinite snackbar offering to install it.
 */
public final class SnackbarUpdateListener implements InstallStateUpdatedListener {

    public final MainActivity activity;

    @Override
    public final void onStateUpdate(InstallState state) {
        // Every other status is ignored, so each DOWNLOADED report builds and shows a new
        // snackbar.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Anchors to the activity's content root; LENGTH_INDEFINITE keeps the snackbar up
            // until it is acted on or dismissed.
            View rootView = activity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(rootView, R.string.new_version_ready, Snackbar.LENGTH_INDEFINITE);
            final CompleteUpdateListener listener =  new CompleteUpdateListener(activity);
            snackbar.setAction(R.string.new_version_install, new SnackbarActionListener(snackbar, listener));
            snackbar.show();
        }
    }

    public SnackbarUpdateListener(final MainActivity activity) {
        this.activity = activity;
    }
}
