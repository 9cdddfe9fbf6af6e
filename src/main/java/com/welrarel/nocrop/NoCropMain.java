package com.welrarel.nocrop;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b2.c_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.h60;
import com.google.android.gms.internal.ads.i60;
import com.google.android.gms.internal.ads.s50;
import com.google.android.gms.internal.ads.zf0;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrarel.R;

import app.listeners.PermissionDialogListener;

import statussaver.AppUtils;

import e.f_2;

import dialogactions.PermissionRetryListener;

import j4.o_2;

import java.io.IOException;
import java.util.Objects;

import nocropactions.GoBackNoListener;
import nocropactions.NoCropMenuClickListener;
import nocropactions.PermissionGrantListener;
import nocropactions.PermissionSettingsListener;
import nocropactions.RewardedAdLoadCallback;
import nocropactions.SaveImageRunnable;
import nocropactions.SelectImageNoListener;
import nocropactions.SettingsCancelListener;
import nocropactions.SettingsCancelListenerThree;
import nocropactions.SettingsCancelListenerTwo;
import nocropactions.SettingsPermissionListener;
import nocropactions.StoragePermissionCancelListener;
import nocropactions.StoragePermissionClickListener;

import r4.g1_2;

import app.settings.aa_2;

/**
 * Shows the picked image in a square frame over a white, blurred or chosen background, and saves a
 * snapshot of saveLayout. Free users pass through a rewarded ad dialog before saving.
 */
public class NoCropMain extends f_2 implements o_2 {
    /**
     * Static, so it refers to the view from the most recently created instance.
     */
    public static ImageView photoView;
    public final String TAG = "NoCropDebugging";
    public RelativeLayout saveLayout;
    /**
     * Accumulated pinch factor; 1 means no pinch yet.
     */
    public float scale = 1f;
    public int screenWidth;
    public ScaleGestureDetector scaleDetector;
    public SharedPreferences okSurePrefs, counterPrefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearProgressIndicator progressBar;
    public AdView bannerAd;
    /**
     * Half the screen width in dp. For example, 1080 px at 480 dpi gives 1080 / 3 / 2 = 180.
     */
    public float paddingUnit;
    public z4.a_2 rewardedAd;
    public androidx.appcompat.app.b_2 watchAdDialog;
    public CountDownTimer adTimer;

    public final void showWatchAdDialog() {
        // Total 3000 ms with empty ticks. Only onFinish acts, dismissing the dialog and starting
        // the rewarded interstitial load.
        adTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (watchAdDialog != null) {
                    watchAdDialog.dismiss();
                }

                String rewardedInterstitialUnitId = getString(R.string.rewarded_interstitial_ad_id);
                // Rewarded Interstitial Ad
                dq testDeviceIds = new dq();
                testDeviceIds.d.add("YOUR_TEST_DEVICE_ID");
                eq adRequest = new eq(testDeviceIds);
                RewardedAdLoadCallback rewardedInterCallback = new RewardedAdLoadCallback(NoCropMain.this);
                // A null unit id throws before the loader is built.
                if (rewardedInterstitialUnitId == null) {
                    throw new NullPointerException("AdUnitId cannot be null.");
                }
                i60 adLoader = new i60(NoCropMain.this, rewardedInterstitialUnitId);
                try {
                    s50 adService = adLoader.a;
                    // With no service object, no request is made and the callback never fires.
                    // Remote failures are logged, not rethrown.
                    if (adService != null) {
                        adService.L2(c_2.e(adLoader.b, adRequest), new h60(rewardedInterCallback, adLoader));
                    }
                } catch (RemoteException e) {
                    g1_2.l("#007 Could not call remote method.", e);
                }
            }
        };

        adTimer.start();

        s6.b_2 builder = new s6.b_2(this);
        builder.j(R.string.watch_ad_title);
        builder.g(R.string.watch_rewarded_intersitial);
        // The positive listener has an empty onClick, so the ad load starts only from the timer.
        builder.i(R.string.rewarded_inter_ss, new WatchAdClickListener());
        builder.h(R.string.no_thanks, (dialog, which) -> {
            // Cancelling the timer here means "no thanks" never starts the ad load.
            adTimer.cancel();
            dialog.dismiss();
        });

        builder.a.k = false;
        // Kept so onFinish can dismiss this dialog.
        watchAdDialog = builder.f();
        watchAdDialog.p.k.setEnabled(false);
    }

    public void addImageClicked(View v) {
        s6.b_2 builder = new s6.b_2(this);
        builder.j(R.string.go_back_nocrop_select_image);
        builder.g(R.string.go_back_nocrop_select_image_message);
        builder.i(R.string.yes, new PermissionGrantListener(this, 0));
        builder.h(R.string.no, new SelectImageNoListener());
        builder.a.k = false;
        builder.f();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_crop_main);

        // Both preference handles come from the same getPreferences(MODE_PRIVATE) file, so counter
        // and okSure share one store.
        counterPrefs = getPreferences(MODE_PRIVATE);
        prefsEditor = counterPrefs.edit();
        okSurePrefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor2 = okSurePrefs.edit();
        // okSure defaults to true, so counter grows on every create until okSure is stored as
        // false.
        boolean okSure = okSurePrefs.getBoolean("okSure", true);
        if (okSure) {
            int counter = counterPrefs.getInt("counter", 0);
            counter++;
            prefsEditor.putInt("counter", counter);
            // commit writes synchronously before returning.
            prefsEditor.commit();
        }
        bannerAd = findViewById(R.id.noCropBanner);
        if (!AppUtils.isSubscribed(this)) {
            j4.f_2 adRequest = new j4.f_2(new j4.f_2.a_2());
            bannerAd.a(adRequest);
        } else {
            // Subscribers lose the banner, removed from whatever parent holds it.
            ViewGroup viewGroup = (ViewGroup) bannerAd.getParent();
            viewGroup.removeView(bannerAd);
        }
        TextView pref3 = findViewById(R.id.bg_color);
        photoView = findViewById(R.id.imageView1);
        progressBar = findViewById(R.id.saveProgress);
        //calculate pixels for Padding
        screenWidth = Math.round(Resources.getSystem().getDisplayMetrics().widthPixels);
        float densityDpi = (float) getResources().getDisplayMetrics().densityDpi;
        paddingUnit = ((float) screenWidth / (densityDpi / 160f)) / 2f;

        saveLayout = (RelativeLayout) findViewById(R.id.saveLayout);
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;

        Bundle extras = getIntent().getExtras();
        // Requires an "ImageUri" Parcelable extra, since getExtras returns null when the intent
        // has no extras.
        Uri mUri = (Uri) extras.getParcelable("ImageUri");

        // The image view is made square, with its side equal to the screen width.
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        photoView.setLayoutParams(par);

        photoView.setBackgroundColor(getResources().getColor(R.color.white));
        photoView.setPadding(0, 0, 0, 0);
        photoView.setImageURI(mUri);

        scaleDetector = new ScaleGestureDetector(this, new PinchScaleListener());

        Toolbar toolbar = (MaterialToolbar) findViewById(R.id.noCropTopBar);
        if (toolbar != null) {
            y(toolbar);
            e.a_2 actionBar = w();
            Objects.requireNonNull(actionBar).m(true);
            w().n();
            w().o(true);
        }

        // Menu item clicks are handled by NoCropMenuClickListener.
        toolbar.setOnMenuItemClickListener(new NoCropMenuClickListener(this));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            // On Q and above, a granted first result leads free users to the ad dialog and
            // subscribers straight to saving.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                s6.b_2 alertBuilder;
                if (grantResults[0] == PERMISSION_DENIED) {
                    if (!a0.c_2.d(this, READ_EXTERNAL_STORAGE)) {
                        alertBuilder = new s6.b_2(this);
                        alertBuilder.j(R.string.notification_access_title);
                        alertBuilder.g(R.string.storage_permission_required_settigns);
                        alertBuilder.i(R.string.grant_permission, new StoragePermissionClickListener(this, 0));
                        alertBuilder.h(R.string.cancel_permission, new StoragePermissionCancelListener(this, 0));
                        alertBuilder.a.k = false;
                        alertBuilder.f();
                    } else {
                        alertBuilder = new s6.b_2(this);
                        alertBuilder.j(R.string.notification_access_title);
                        alertBuilder.g(R.string.storage_permission_required);
                        alertBuilder.i(R.string.grant_permission, new SettingsPermissionListener(this, 0));
                        alertBuilder.h(R.string.cancel_permission, new SettingsCancelListener(this, 0));
                        alertBuilder.a.k = false;
                        alertBuilder.f();

                    }
                } else if (!AppUtils.isSubscribed(NoCropMain.this)) {
                    showWatchAdDialog();
                } else {
                    saveImage();
                }
            } else {
                s6.b_2 alertBuilder;
                // Below Q a dialog appears only when both results are denied; otherwise the same
                // ad-or-save choice follows.
                if (grantResults[0] == PERMISSION_DENIED && grantResults[1] == PERMISSION_DENIED) {
                    if (a0.c_2.d(this, WRITE_EXTERNAL_STORAGE) && a0.c_2.d(this, READ_EXTERNAL_STORAGE)) {
                        alertBuilder = new s6.b_2(this);
                        alertBuilder.j(R.string.notification_access_title);
                        alertBuilder.g(R.string.storage_permission_required);
                        alertBuilder.i(R.string.grant_permission, new PermissionRetryListener(this, 1));
                        alertBuilder.h(R.string.cancel_permission, new SettingsCancelListenerThree(this, 0));
                        alertBuilder.a.k = false;
                        alertBuilder.f();
                    } else {
                        alertBuilder = new s6.b_2(this);
                        alertBuilder.j(R.string.notification_access_title);
                        alertBuilder.g(R.string.storage_permission_required_settigns);
                        alertBuilder.i(R.string.grant_permission, new PermissionDialogListener(2, this));
                        alertBuilder.h(R.string.cancel_permission, new SettingsCancelListenerTwo(this, 0));
                        alertBuilder.a.k = false;
                        alertBuilder.f();
                    }
                } else if (!AppUtils.isSubscribed(NoCropMain.this)) {
                    showWatchAdDialog();
                } else {
                    saveImage();
                }
            }
        }
    }

    public void pref3Clicked(View v) {

        int h = Resources.getSystem().getDisplayMetrics().widthPixels;

        Bundle extras = getIntent().getExtras();
        Uri mUri = (Uri) extras.getParcelable("ImageUri");
        Bitmap originalBitmap = null;
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap scaleDownBitmap = null;
        // Takes a centered square. For example, 4000x3000 starts at x = 2000 - 1500 = 500, with a
        // side of 3000.
        if (originalBitmap.getWidth() >= originalBitmap.getHeight()) {
            scaleDownBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    originalBitmap.getWidth() / 2 - originalBitmap.getHeight() / 2,
                    0,
                    originalBitmap.getHeight(),
                    originalBitmap.getHeight()
            );
        } else {
            scaleDownBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    originalBitmap.getHeight() / 2 - originalBitmap.getWidth() / 2,
                    originalBitmap.getWidth(),
                    originalBitmap.getWidth()
            );
        }
        Bitmap outputBitmap = null;
        if (scaleDownBitmap != null) {

            //setting the parameters
            outputBitmap = Bitmap.createBitmap(scaleDownBitmap);
            RenderScript renderScript = RenderScript.create(this);
            final Allocation input = Allocation.createFromBitmap(renderScript, scaleDownBitmap); //use this constructor for best performance, because it uses USAGE_SHARED mode which reuses memory
            final Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

            // U8_4 matches ARGB_8888 pixels, the format the allocations are built from.
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // 25 is the largest radius ScriptIntrinsicBlur accepts; its valid range is (0, 25].
            scriptIntrinsicBlur.setRadius(25.f);
            //start operation
            scriptIntrinsicBlur.setInput(input);

            scriptIntrinsicBlur.forEach(output);
            //copy script result into bitmap
            output.copyTo(outputBitmap);
        }
        BitmapDrawable d = new BitmapDrawable(getResources(), outputBitmap);

        // The blurred square sits behind the image and shows through the padding.
        photoView.setBackgroundDrawable(d);

    }

    public void prefClicked(View v) {

        s3.c_2 builder = new s3.c_2(this);

        builder.a.a.d = "Choose color";

        t3.a_2 renderer = aa_2.a(2);
        builder.c.setRenderer(renderer);
        builder.c.setDensity(12);

        builder.c.E.add(new ColorChangeListener());
        builder.a.d(R.string.ok_on_dialog, new s3.b_2(builder, new EmptyColorCallback()));
        builder.a.c(R.string.cancel_permission, new DismissClickListener());
        Context context = builder.a.a.a;

        // the initial color is the middle one of the filled presets
        Integer[] presetColors = builder.f;


        int initialColorIndex = 0;
        while (initialColorIndex < presetColors.length && presetColors[initialColorIndex] != null)
            initialColorIndex++;
        // Middle of the leading non-null presets. For example, 5 filled entries give index 2, and
        // 0 filled entries give index 0.
        initialColorIndex = initialColorIndex / 2;


        builder.c.v = presetColors;
        builder.c.w = initialColorIndex;
        // A null preset falls back to -1, which as an ARGB int is opaque white.
        builder.c.c(presetColors[initialColorIndex] == null ? -1 : presetColors[initialColorIndex], true);
        builder.c.setShowBorder(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, s3.c_2.a(context, R.dimen.default_slider_height));
        builder.d = new u3.c_2(context);
        builder.d.setLayoutParams(params);
        builder.b.addView(builder.d);
        builder.c.setLightnessSlider(builder.d);

        initialColorIndex = 0;

        while (initialColorIndex < presetColors.length && presetColors[initialColorIndex] != null)
            initialColorIndex++;
        initialColorIndex = initialColorIndex / 2;

        builder.d.setColor(presetColors[initialColorIndex]);

        builder.d.setShowBorder(true);


//add alphaSlider to the LinearLayout programmatically
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, s3.c_2.a(context, R.dimen.default_slider_height));
        builder.e = new u3.b_2(context);
        builder.e.setLayoutParams(params);
        builder.b.addView(builder.e);
        builder.c.setAlphaSlider(builder.e);

        initialColorIndex = 0;

        while (initialColorIndex < presetColors.length && presetColors[initialColorIndex] != null)
            initialColorIndex++;
        initialColorIndex = initialColorIndex / 2;

        builder.e.setColor(presetColors[initialColorIndex]);

        builder.e.setShowBorder(true);

        androidx.appcompat.app.b_2 dialog = builder.a.a();

        dialog.show();


    }

    /**
     * Asks for confirmation before leaving, and always reports the event as handled.
     */
    @Override
    public final boolean x() {
        //go back to main
        s6.b_2 builder = new s6.b_2(this);
        builder.j(R.string.go_back_nocrop);
        builder.g(R.string.go_back_nocrop_message);
        builder.i(R.string.yes, new PermissionSettingsListener(this, 0));
        builder.h(R.string.no, new GoBackNoListener());
        builder.a.k = false;
        builder.f();
        return true;
    }

    // calls the superclass back handling on the given activity
    public static void callSuperBackPressed(NoCropMain main) {
        main.superOnBackPressed();
    }

    /**
     * Same as callSuperBackPressed.
     */
    public static void invokeSuperBackPressed(NoCropMain main) {
        main.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    // [START] pass and consume MotionEvent in ScaleGestureDetector
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, even when it is not part of a scale gesture.
        scaleDetector.onTouchEvent(event);
        return true;
    }

// [END] pass and consume MotionEvent in ScaleGestureDetector

    // [START] create ScaleGestureDetector.SimpleOnScaleGestureListener
    public final class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // The factor multiplies across gestures without bounds. Padding is paddingUnit × (2 −
            // scale): with paddingUnit 180, scale 1 gives 180, 1.5 gives 90, 2 gives 0, and above
            // 2 the value goes negative.
            scale *= detector.getScaleFactor();
            Log.i("Scale:", Float.toString(scale));
            float draggedPadding = (-1f * scale) + 2f;
            int multipliedPaddingValue = Math.round(paddingUnit * draggedPadding);
            photoView.setPadding(multipliedPaddingValue, multipliedPaddingValue, multipliedPaddingValue, multipliedPaddingValue);

            return true;
        }
    }

    // [END] create ScaleGestureDetector.SimpleOnScaleGestureListener

    public void padding1Clicked(View v) {
        //change padding
        photoView.setPadding(0, 0, 0, 0);
    }

    public void padding2Clicked(View v) {

        //change padding
        photoView.setPadding(40, 40, 40, 40);

    }

    public void padding3Clicked(View v) {

        //change padding
        photoView.setPadding(80, 80, 80, 80);

    }

    public void pref4Clicked(View v) {

        // The cast needs the current drawable to be a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        Matrix matrix = new Matrix();
        // A quarter turn counterclockwise. The result replaces the drawable, so repeated taps keep
        // rotating.
        matrix.postRotate(-90);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        photoView.setImageBitmap(scaledBitmap);

    }

    public final void saveImage() {

        // The snapshot covers saveLayout as drawn, including background and padding.
        saveLayout.setDrawingCacheEnabled(true);
        // The cache is read here, before destroyDrawingCache releases it on the next line.
        Bitmap b = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.destroyDrawingCache();

        //start progressBar
        progressBar.d();

        //Thread jobs to save image
        new Thread(new SaveImageRunnable(this, b, 0)).start();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.no_crop_menu, menu);
        return true;
    }

    @Override
    public final void k(zf0 reward) {
        // The reward is only logged; receiving it always leads to saving.
        Log.d(TAG, "User earned reward.");
        Log.d(TAG, String.valueOf(reward));
        saveImage();
    }

}
