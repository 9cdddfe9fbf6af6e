/*
 * Drives the in-app update flow through AppUpdateManagerFactory's test hooks. An update is marked
 * available before the home screen starts, then an install state of DOWNLOADED is reported for the
 * app's package. The home screen must then show a snackbar whose action reads new_version_install.
 * Clicking that action must complete the update, which is read back from the activity's own
 * appUpdateManager as no update available.
 */
package com.welrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An offered update runs the flexible flow; once downloaded, the snackbar's install completes it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void downloadedUpdateOffersInstallSnackbar() {
        AppUpdateManagerFactory.setUpdateAvailableForTest(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the home screen's update check and flow start before the downloaded state is
        // reported.
        shadowOf(Looper.getMainLooper()).idle();
        AppUpdateManagerFactory.reportInstallStateForTest(main.getPackageName(), InstallStatus.DOWNLOADED);
        shadowOf(Looper.getMainLooper()).idle();

        View root = main.findViewById(android.R.id.content);
        // The action is found by the material library's snackbar_action id, searched from the
        // content view.
        TextView install = root.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(install);
        assertEquals(main.getString(R.string.new_version_install), install.getText().toString());
        install.performClick();
        // The one-element array lets the success listener write the result. It starts at -1, so a
        // listener that never runs fails the check.
        int[] availability = {-1};
        main.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> availability[0] = info.updateAvailability());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpdateAvailability.UPDATE_NOT_AVAILABLE, availability[0]);
    }
}
