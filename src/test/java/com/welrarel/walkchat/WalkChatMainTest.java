/*
 * Checks two walk-chat behaviours under Robolectric. The first grants the camera permission and
 * turns on the transparent switch, then feeds the accessibility service window-change events. One
 * package's window must add the shared CameraPreview view to the service's window manager at half
 * opacity, and another package's window must remove it. The second makes the system ask for a
 * rationale, finds the dialog the activity shows and checks that its positive button requests the
 * permission again. The switch is set before any event is sent.
 */
package com.welrarel.walkchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.walkchat.CameraPreview;

/** The see-through camera follows the site's app to the front; the camera rationale dialog. */
@RunWith(RobolectricTestRunner.class)
public class WalkChatMainTest {
    /**
     * Permissions and installed packages are set on this application's shadows, which the activity
     * and the service both see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the window-state-changed event that comes when an app reaches the front. It first
     * installs the package with one activity named pkg + ".MainActivity", so a lookup of the
     * event's class name through the package manager finds it. For example,
     * windowOf("com.example.chat") installs com.example.chat with the activity
     * com.example.chat.MainActivity.
     */
    private AccessibilityEvent windowOf(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".MainActivity";
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(app.getPackageManager()).installPackage(info);
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(activity.name);
        return event;
    }

    @Test
    public void previewOverSiteAppAtHalfAlphaAndRemovedForOtherApps() {
        // Granted before the activity is built, so the activity starts with camera access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WalkChatMain main = Robolectric.buildActivity(WalkChatMain.class).setup().get();
        ((SwitchMaterial) main.findViewById(R.id.transparentSwitch)).setChecked(true);

        // setupService creates the service and calls onCreate, but no accessibility system is
        // connected, so events are passed in by hand.
        BasicAccessibilityService service = Robolectric.setupService(BasicAccessibilityService.class);
        // The shadow window manager records the views added to it, so the test can see whether the
        // preview is on screen.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(WindowManager.class));
        service.onAccessibilityEvent(windowOf("com.instagram.android"));
        assertTrue(windows.getViews().contains(CameraPreview.instance));
        // The third argument is the allowed delta; 0 demands exactly 0.5.
        assertEquals(0.5f, CameraPreview.instance.getAlpha(), 0f);

        // A window from a package other than the first must take the preview off again.
        service.onAccessibilityEvent(windowOf("com.example.chat"));
        assertFalse(windows.getViews().contains(CameraPreview.instance));
    }

    @Test
    public void withoutCameraPermissionTheRationaleDialogAsksAgain() {
        // The camera permission is not granted here, and the rationale flag is set before the
        // activity is built, so the dialog appears during setup.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        WalkChatMain main = Robolectric.buildActivity(WalkChatMain.class).setup().get();
        AlertDialog rationale = null;
        // Keeps the last AlertDialog among the shown dialogs. If none was shown, rationale stays
        // null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) rationale = (AlertDialog) d;
        }
        assertEquals(main.getString(R.string.walkChatPermission), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper is idled
        // before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow activity records the last requestPermissions call; its request code must be
        // 1002.
        assertEquals(1002, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
