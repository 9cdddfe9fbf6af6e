/*
 * Watches which activity comes to the foreground. When an activity from com.instagram.android
 * appears while WalkChatMain.transparentEnabled is set, it attaches a CameraPreview at half
 * opacity. When an activity of another package appears after a preview has been attached, it
 * removes CameraPreview.instance from CameraPreview's window manager. onServiceConnected decides
 * which events arrive, and the static overlay field carries the attached preview from one event to
 * the next.
 */
package com.welrarel.walkchat;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import app.walkchat.CameraPreview;

import com.welrarel.R;

public class BasicAccessibilityService extends AccessibilityService {

    public final AccessibilityServiceInfo serviceInfo = new AccessibilityServiceInfo();
    public View overlayView;

    /**
     * Holds the result of the last attach, which may be null; the removal branch below only runs
     * while it is non-null.
     */
    public static CameraPreview overlay;

    /**
     * Only window-state changes that carry both a package and a class name go on, because both are
     * needed to build the ComponentName that is looked up. Any exception thrown in here is
     * swallowed and the event is dropped.
     */
    @SuppressLint("NewApi")
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                if (event.getPackageName() != null && event.getClassName() != null) {
                    ComponentName componentName = new ComponentName(
                            event.getPackageName().toString(),
                            event.getClassName().toString()
                    );

                    // Only window changes that belong to a real activity are handled
                    ActivityInfo activityInfo = null;
                    try {
                        // A class name that is not a registered activity of that package throws
                        // NameNotFoundException, which leaves activityInfo null, so the event is
                        // dropped.
                        activityInfo = getPackageManager().getActivityInfo(componentName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    boolean isActivity = activityInfo != null;

                    if (isActivity) {
                        // The comparison is exact, so a foreground activity from any other
                        // package, this app included, takes the removal branch.
                        if (componentName.getPackageName().equals("com.instagram.android")) {
                            if (WalkChatMain.transparentEnabled) {
                                // Attaching happens on every qualifying window change, and the
                                // returned preview replaces whatever overlay held before.
                                overlay = CameraPreview.attachToWindow(this);
                                if (overlay != null) overlay.setAlpha(0.5f);
                            }
                        } else {
                            if (overlay != null) {
                                CameraPreview preview = CameraPreview.instance;
                                // Removal goes through CameraPreview.instance rather than overlay,
                                // and is skipped when no instance exists.
                                if (preview != null) CameraPreview.windowManager.removeView(preview);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onInterrupt() {
        Log.e("Service123", "Interrupted");
    }

    @Override
    public final void onServiceConnected() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // This first configuration asks for all event types with generic feedback and at most one
        // event of each type per 100 ms.
        serviceInfo.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
        serviceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        serviceInfo.notificationTimeout = 100;
        setServiceInfo(serviceInfo);
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);

        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        overlayView = layoutInflater.inflate(R.layout.service_transnlat_text, null);
        // Describes a 50 by 50 pixel, non-focusable, translucent window anchored at the top-left
        // corner.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(50, 50, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // This setServiceInfo call comes after the first one, so its configuration stays in
        // effect. Only window-state changes are delivered, which is the single type
        // onAccessibilityEvent handles, and views not marked important are included.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(info);
    }
}
