// Stand-in for Play Core in-app update (com.google.android.play.core.appupdate), which needs the
// Play Store. The store reports no update (UPDATE_NOT_AVAILABLE) unless a test's own call
// (setUpdateAvailableForTest) offers one; registered listeners are kept, and a test's own call
// (reportInstallStateForTest) reports an install state to them. Starting a flow for an offered update
// returns true and waits for the test's reports; completeUpdate after DOWNLOADED reports INSTALLED
// and withdraws the offer.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManagerFactory {
    private static boolean updateOffered;
    private static String packageName;
    private static int installStatus = InstallStatus.UNKNOWN;
    private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        packageName = context.getPackageName();
        return new StoreUpdateManager();
    }

    /** For tests only: the store offers version {@code versionCode} of the app; 0 offers none. */
    public static void setUpdateAvailableForTest(int versionCode) {
        updateOffered = versionCode > 0;
        installStatus = InstallStatus.UNKNOWN;
    }

    /** For tests only: every registered listener is told the install status (an InstallStatus value). */
    public static void reportInstallStateForTest(String packageName, int status) {
        installStatus = status;
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(status, packageName));
        }
    }

    private static final class StoreUpdateManager implements AppUpdateManager {
        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
            source.setResult(new AppUpdateInfo(updateOffered ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
            return source.getTask();
        }

        @Override
        public void registerListener(InstallStateUpdatedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public Task<Void> completeUpdate() {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            if (installStatus == InstallStatus.DOWNLOADED) {
                updateOffered = false;
                // No restart follows here, unlike the library, whose completeUpdate installs the
                // downloaded update and restarts the app.
                reportInstallStateForTest(packageName, InstallStatus.INSTALLED);
                source.setResult(null);
            } else {
                source.setException(new IllegalStateException("No downloaded update to install"));
            }
            return source.getTask();
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
            // Nothing is started here: no store screen opens and no activity result comes back,
            // while the library launches the update flow.
            return appUpdateInfo.isUpdateTypeAllowed(appUpdateType);
        }
    }
}
