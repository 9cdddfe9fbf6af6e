// Stand-in for Play Core in-app update: what the store says about an update of this app.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** Both flow types are offered whenever an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // The type is ignored here; the library answers each type separately.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return isUpdateTypeAllowed(options.appUpdateType());
    }
}
