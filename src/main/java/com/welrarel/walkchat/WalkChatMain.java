/*
 * Drives the screen that controls the camera overlay. onCreate asks for the camera permission,
 * wires a button that launches com.instagram.android, and binds the transparency switch to a
 * WalkChatCheckListener. On Android 6.0 and later, onStart checks that drawing over other apps is
 * allowed and that BasicAccessibilityService is enabled; if either is missing, it shows a dialog
 * that cannot be dismissed. Camera denials come back through onRequestPermissionsResult under
 * request code 1002 and lead to a follow-up dialog. The static transparentEnabled flag is the
 * state shared with the accessibility service.
 */
package com.welrarel.walkchat;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.PermissionDialogListener;
import app.walkchat.AccessibilitySettingsListener;
import app.walkchat.OverlayPermissionListener;
import app.walkchat.WalkChatCheckListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welrarel.R;

import app.dialogs.SettingsCancelListener;
import app.dialogs.SettingsPermissionListener;

import java.util.Objects;

public class WalkChatMain extends AppCompatActivity {

    public SwitchMaterial transparentSwitch;
    /**
     * Static so BasicAccessibilityService can read it on each window change without a reference to
     * this activity. It lives only in process memory, so it is false again after a process
     * restart.
     */
    public static boolean transparentEnabled;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling, and the toolbar up arrow reaches here
        // through onSupportNavigateUp as well.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_chat_main);

        Toolbar toolbar = findViewById(R.id.walkChatToolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // If the camera permission is already granted, nothing is asked. Otherwise the rationale
        // check decides between showing an explanatory dialog first and making a direct system
        // request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WalkChatMain.this);
                builder.setTitle(R.string.notification_access_title);
                builder.setMessage(R.string.walkChatPermission);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(6, this));

                builder.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(this));
                builder.create().show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 1002 is the code that onRequestPermissionsResult matches on. Below Android 6.0
                // no request is made, since permissions there are granted at install time.
                this.requestPermissions(permissions, 1002);
            }
        }

        MaterialButton openOnInstagram = findViewById(R.id.openTransparentInsta);
        openOnInstagram.setOnClickListener(new OpenInstagramListener());

        transparentSwitch = findViewById(R.id.transparentSwitch);
        transparentSwitch.setOnCheckedChangeListener(new WalkChatCheckListener(this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002){
            // Only one permission was requested, so only the first result is checked. An empty
            // result array, as after an interrupted request, shows nothing, and so does a grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                AlertDialog.Builder builder;
                // The two dialogs share title and text and differ only in their button listeners,
                // chosen by shouldShowRequestPermissionRationale for the camera permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    builder = new AlertDialog.Builder(WalkChatMain.this);
                    builder.setTitle(R.string.notification_access_title);
                    builder.setMessage(R.string.walkChatPermission);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                    builder.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(this));
                    builder.create().show();
                } else {
                    builder = new AlertDialog.Builder(WalkChatMain.this);
                    builder.setTitle(R.string.notification_access_title);
                    builder.setMessage(R.string.walkChatPermission);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(6, this));
                    builder.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(this));
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onStart() {
        // Both conditions require API 23 or later, so on older versions no dialog appears from
        // here; a missing overlay permission or a disabled accessibility service is enough to show
        // it. Because this runs on every start, returning from the settings screens checks both
        // again.
        if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!Settings.canDrawOverlays(this)))
                || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!isAccessibilityServiceEnabled(getApplicationContext())))
        ) {
            showPermissionsDialog();
        }
        super.onStart();
    }

    /**
     * Each call builds a new dialog. Both switches start from the current grant state, and their
     * listeners receive the dialog along with the activity.
     */
    public final void showPermissionsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.permissions_required);
        dialog.setCancelable(false);

        SwitchMaterial accessibility = dialog.findViewById(R.id.accessibilityService);
        SwitchMaterial permissionOverlay = dialog.findViewById(R.id.drawOverApps);

        boolean canDrawOverlay;
        boolean canUseAccessibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlay = Settings.canDrawOverlays(this);
            canUseAccessibility = isAccessibilityServiceEnabled(getApplicationContext());
        } else {
            // Below API 23 both switches start unchecked, though onStart never calls this method
            // on those versions.
            canDrawOverlay = false;
            canUseAccessibility = false;
        }

        accessibility.setChecked(canUseAccessibility);
        accessibility.setOnCheckedChangeListener(new AccessibilitySettingsListener(this, dialog));


        permissionOverlay.setChecked(canDrawOverlay);
        permissionOverlay.setOnCheckedChangeListener(new OverlayPermissionListener(this, dialog));

        dialog.show();
    }

    /**
     * Answers from the ENABLED_ACCESSIBILITY_SERVICES secure setting rather than from the service
     * itself. A null setting returns false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        ComponentName componentName = new ComponentName(context, BasicAccessibilityService.class);

        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServicesSetting == null)
            return false;

        // The setting is a colon-separated list of flattened component names. For
        // "pkg/.Other:pkg/com.welrarel.walkchat.BasicAccessibilityService", with pkg as this app's
        // package, the first entry unflattens to pkg.Other and fails, and the second matches, so
        // the method returns true.
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            // Entries that do not parse unflatten to null and are skipped rather than ending the
            // search.
            if (enabledService != null && enabledService.equals(componentName)) return true;
        }
        return false;
    }

    public final class OpenInstagramListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Context context = WalkChatMain.this;
            // Any exception while looking up or starting the launch intent is printed and turned
            // into the short app_not_available toast instead of crashing the activity.
            try {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                context.startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.app_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
