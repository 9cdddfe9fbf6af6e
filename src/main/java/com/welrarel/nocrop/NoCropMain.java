/*
 * Lets the user place a picked image inside a square frame that is as wide as the screen, then
 * saves the frame as a picture. The image can be shrunk inside the frame by pinching or by fixed
 * padding buttons, rotated, and set on a solid colour or on a blurred copy of itself. Saving is
 * reached through the result for permission request 1002. Subscribers save at once; other users
 * see a watch-ad dialog whose timer loads a rewarded interstitial, and onUserEarnedReward then
 * calls saveImage. The static photoView, scale and paddingUnit are the state shared by these
 * handlers.
 */
package com.welrarel.nocrop;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrarel.R;

import app.actions.DialogClickListener;
import app.listeners.PermissionDialogListener;

import app.statussaver.AppUtils;

import java.io.IOException;
import java.util.Objects;

import nocropactions.NoCropMenuClickListener;
import nocropactions.AddImageConfirmListener;
import nocropactions.GoBackConfirmListener;
import nocropactions.RewardedAdLoadCallback;
import nocropactions.SaveImageRunnable;

public class NoCropMain extends AppCompatActivity implements OnUserEarnedRewardListener {
    /**
     * Static, so it is reachable without an activity reference; onCreate reassigns it each time
     * the screen is created.
     */
    public static ImageView photoView;
    public final String TAG = "NoCropDebugging";
    public RelativeLayout saveLayout;
    /**
     * The running product of every pinch factor, starting at 1; it is never reset, including by
     * the padding buttons.
     */
    public float scale = 1f;
    public int screenWidth;
    public ScaleGestureDetector scaleDetector;
    /**
     * Both come from the same getPreferences(MODE_PRIVATE) file, so the "okSure" flag and the
     * "counter" value live side by side.
     */
    public SharedPreferences okSurePrefs, counterPrefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearProgressIndicator progressBar;
    public AdView bannerAd;
    /**
     * Half the screen width in density-independent units; the pinch handler multiplies it to get
     * padding.
     */
    public float paddingUnit;
    public RewardedInterstitialAd rewardedAd;
    public AlertDialog watchAdDialog;
    public CountDownTimer adTimer;

    /**
     * Starts a three-second timer and then shows a dialog that cannot be cancelled by tapping
     * outside. If the timer finishes first, the dialog closes and a rewarded interstitial is
     * loaded. The earned reward then comes back through onUserEarnedReward.
     */
    public final void showWatchAdDialog() {
        adTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            // Runs once after 3000 ms; the 1000 ms ticks do nothing, so only the finish matters.
            public void onFinish() {
                if (watchAdDialog != null) {
                    watchAdDialog.dismiss();
                }

                String rewardedInterstitialUnitId = getString(R.string.rewarded_interstitial_ad_id);
                // Rewarded Interstitial Ad
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAdLoadCallback rewardedInterCallback = new RewardedAdLoadCallback(NoCropMain.this);
                RewardedInterstitialAd.load(NoCropMain.this, rewardedInterstitialUnitId, adRequest, rewardedInterCallback);
            }
        };

        adTimer.start();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.watch_ad_title);
        builder.setMessage(R.string.watch_rewarded_intersitial);
        builder.setPositiveButton(R.string.rewarded_inter_ss, new WatchAdClickListener());
        // Declining cancels the timer before it finishes, so no rewarded ad is requested.
        builder.setNegativeButton(R.string.no_thanks, (dialog, which) -> {
            adTimer.cancel();
            dialog.dismiss();
        });

        builder.setCancelable(false);
        watchAdDialog = builder.show();
        // getButton returns the button only after show(). The positive button stays disabled, and
        // the timer's finish closes the dialog instead of enabling it.
        watchAdDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Asks for confirmation before choosing another image; only the "yes" button, handled by
     * AddImageConfirmListener, goes further.
     */
    public void addImageClicked(View v) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.go_back_nocrop_select_image);
        builder.setMessage(R.string.go_back_nocrop_select_image_message);
        builder.setPositiveButton(R.string.yes, new AddImageConfirmListener(this, 0));
        builder.setNegativeButton(R.string.no, new DismissClickListener());
        builder.setCancelable(false);
        builder.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_crop_main);

        // Each creation adds one to "counter" for as long as "okSure" is unset or true, its
        // default being true. For example, three launches from a fresh install store 3. commit()
        // writes the value synchronously.
        counterPrefs = getPreferences(MODE_PRIVATE);
        prefsEditor = counterPrefs.edit();
        okSurePrefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor okSureEditor = okSurePrefs.edit();
        boolean okSure = okSurePrefs.getBoolean("okSure", true);
        if (okSure) {
            int counter = counterPrefs.getInt("counter", 0);
            counter++;
            prefsEditor.putInt("counter", counter);
            prefsEditor.commit();
        }
        bannerAd = findViewById(R.id.noCropBanner);
        if (!AppUtils.isSubscribed(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } else {
            // Subscribers have the banner removed from its parent view, so it takes no space.
            ViewGroup viewGroup = (ViewGroup) bannerAd.getParent();
            viewGroup.removeView(bannerAd);
        }
        TextView pref3 = findViewById(R.id.bg_color);
        photoView = findViewById(R.id.imageView1);
        progressBar = findViewById(R.id.saveProgress);
        //calculate pixels for Padding
        screenWidth = Math.round(Resources.getSystem().getDisplayMetrics().widthPixels);
        float densityDpi = getResources().getDisplayMetrics().densityDpi;
        // For example, with 1080 px at 480 dpi, 480/160 gives 3, 1080/3 gives 360, and halving
        // gives a paddingUnit of 180.
        paddingUnit = (screenWidth / (densityDpi / DisplayMetrics.DENSITY_DEFAULT)) / 2f;

        saveLayout = findViewById(R.id.saveLayout);
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry the image Uri under "ImageUri"; pref3Clicked reads the
        // same extra again.
        Uri imageUri = extras.getParcelable("ImageUri");

        // The view is made square, screenWidth by screenWidth, on a white background with no
        // padding, so the image starts out filling the frame.
        RelativeLayout.LayoutParams squareParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        photoView.setLayoutParams(squareParams);

        photoView.setBackgroundColor(getResources().getColor(R.color.white));
        photoView.setPadding(0, 0, 0, 0);
        photoView.setImageURI(imageUri);

        // onTouchEvent feeds every touch to this detector, which calls PinchScaleListener.
        scaleDetector = new ScaleGestureDetector(this, new PinchScaleListener());

        Toolbar toolbar = findViewById(R.id.noCropTopBar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // Taps on toolbar menu items are handed to NoCropMenuClickListener.
        toolbar.setOnMenuItemClickListener(new NoCropMenuClickListener(this));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results and counts as cancelled.
        if (requestCode == 1002 && grantResults.length > 0) {
            // On Q and later only the first result counts. A refusal leads to either the settings
            // dialog, when no rationale may be shown, or the re-ask dialog. A grant leads to the
            // ad gate or an immediate save.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MaterialAlertDialogBuilder alertBuilder;
                if (grantResults[0] == PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                        alertBuilder = new MaterialAlertDialogBuilder(this);
                        alertBuilder.setTitle(R.string.notification_access_title);
                        alertBuilder.setMessage(R.string.storage_permission_required_settigns);
                        alertBuilder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(2, this));
                        alertBuilder.setNegativeButton(R.string.cancel_permission, new DismissClickListener());
                        alertBuilder.setCancelable(false);
                        alertBuilder.show();
                    } else {
                        alertBuilder = new MaterialAlertDialogBuilder(this);
                        alertBuilder.setTitle(R.string.notification_access_title);
                        alertBuilder.setMessage(R.string.storage_permission_required);
                        alertBuilder.setPositiveButton(R.string.grant_permission, new DialogClickListener(this, 1));
                        alertBuilder.setNegativeButton(R.string.cancel_permission, new DismissClickListener());
                        alertBuilder.setCancelable(false);
                        alertBuilder.show();

                    }
                } else if (!AppUtils.isSubscribed(NoCropMain.this)) {
                    // Users without a subscription must go through the watch-ad flow; the save
                    // then happens in onUserEarnedReward.
                    showWatchAdDialog();
                } else {
                    saveImage();
                }
            } else {
                MaterialAlertDialogBuilder alertBuilder;
                // Before Q, the dialogs appear only when both permissions are refused. For
                // example, results of granted and denied fall through to the save path.
                if (grantResults[0] == PERMISSION_DENIED && grantResults[1] == PERMISSION_DENIED) {
                    // Re-asking with DialogClickListener code 1 is offered only when a rationale
                    // may be shown for both permissions; otherwise the settings route is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                        alertBuilder = new MaterialAlertDialogBuilder(this);
                        alertBuilder.setTitle(R.string.notification_access_title);
                        alertBuilder.setMessage(R.string.storage_permission_required);
                        alertBuilder.setPositiveButton(R.string.grant_permission, new DialogClickListener(this, 1));
                        alertBuilder.setNegativeButton(R.string.cancel_permission, new DismissClickListener());
                        alertBuilder.setCancelable(false);
                        alertBuilder.show();
                    } else {
                        alertBuilder = new MaterialAlertDialogBuilder(this);
                        alertBuilder.setTitle(R.string.notification_access_title);
                        alertBuilder.setMessage(R.string.storage_permission_required_settigns);
                        alertBuilder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(2, this));
                        alertBuilder.setNegativeButton(R.string.cancel_permission, new DismissClickListener());
                        alertBuilder.setCancelable(false);
                        alertBuilder.show();
                    }
                } else if (!AppUtils.isSubscribed(NoCropMain.this)) {
                    showWatchAdDialog();
                } else {
                    saveImage();
                }
            }
        }
    }

    /**
     * Sets a blurred, square-cropped copy of the original image as the view's background, which
     * shows around the image when padding shrinks it.
     */
    public void pref3Clicked(View v) {

        int h = Resources.getSystem().getDisplayMetrics().widthPixels;

        Bundle extras = getIntent().getExtras();
        Uri imageUri = extras.getParcelable("ImageUri");
        Bitmap originalBitmap = null;
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An image that cannot be read or decoded leaves the background as it is.
        if (originalBitmap == null) {
            return;
        }
        Bitmap squareBitmap = null;
        // The bitmap is centre-cropped to a square using its shorter side. For example, a
        // 4000x3000 image gives x = 2000 - 1500 = 500 and a 3000x3000 square, while a portrait
        // image is offset vertically instead.
        if (originalBitmap.getWidth() >= originalBitmap.getHeight()) {
            squareBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    originalBitmap.getWidth() / 2 - originalBitmap.getHeight() / 2,
                    0,
                    originalBitmap.getHeight(),
                    originalBitmap.getHeight()
            );
        } else {
            squareBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    originalBitmap.getHeight() / 2 - originalBitmap.getWidth() / 2,
                    originalBitmap.getWidth(),
                    originalBitmap.getWidth()
            );
        }
        Bitmap outputBitmap = null;
        if (squareBitmap != null) {

            //setting the parameters
            outputBitmap = Bitmap.createBitmap(squareBitmap);
            RenderScript renderScript = RenderScript.create(this);
            final Allocation input = Allocation.createFromBitmap(renderScript, squareBitmap); //use this constructor for best performance, because it uses USAGE_SHARED mode which reuses memory
            final Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // 25 is the largest radius ScriptIntrinsicBlur accepts. The blur reads input and
            // writes into output, which wraps a separate copy of the square.
            scriptIntrinsicBlur.setRadius(25.f);
            //start operation
            scriptIntrinsicBlur.setInput(input);

            scriptIntrinsicBlur.forEach(output);
            //copy script result into bitmap
            output.copyTo(outputBitmap);
            renderScript.destroy();
        }
        BitmapDrawable blurredBackground = new BitmapDrawable(getResources(), outputBitmap);

        // This only replaces the background; the foreground image and its padding stay as they
        // were.
        photoView.setBackgroundDrawable(blurredBackground);

    }

    /**
     * Opens a circular colour wheel with lightness and alpha sliders; the cancel button only
     * closes the dialog.
     */
    public void prefClicked(View v) {

        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this);

        builder.setTitle("Choose color");

        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.density(12);

        builder.setOnColorSelectedListener(new ColorChangeListener());
        // The picked colour reaches the background through BackgroundColorClickListener.
        builder.setPositiveButton(R.string.ok_on_dialog, new BackgroundColorClickListener());
        builder.setNegativeButton(R.string.cancel_permission, new DismissClickListener());

        builder.showBorder(true);
        builder.showLightnessSlider(true);
        builder.showAlphaSlider(true);

        AlertDialog dialog = builder.build();

        dialog.show();


    }

    /**
     * The up arrow asks for confirmation instead of leaving at once; only GoBackConfirmListener
     * acts on "yes". Returning true marks the navigation as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        //go back to main
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.go_back_nocrop);
        builder.setMessage(R.string.go_back_nocrop_message);
        builder.setPositiveButton(R.string.yes, new GoBackConfirmListener(this, 0));
        builder.setNegativeButton(R.string.no, new DismissClickListener());
        builder.setCancelable(false);
        builder.show();
        return true;
    }

    // calls the superclass back handling on the given activity
    public static void callSuperBackPressed(NoCropMain main) {
        // Both static helpers run the inherited back handling on the given instance through the
        // private superOnBackPressed, so code outside the class can trigger it.
        main.superOnBackPressed();
    }

    public static void invokeSuperBackPressed(NoCropMain main) {
        main.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    // [START] pass and consume MotionEvent in ScaleGestureDetector
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the pinch detector and is reported as consumed, so touches on the
        // activity itself reach no further handling.
        scaleDetector.onTouchEvent(event);
        return true;
    }

// [END] pass and consume MotionEvent in ScaleGestureDetector

    // [START] create ScaleGestureDetector.SimpleOnScaleGestureListener
    public final class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // The padding on each side is paddingUnit times (2 - scale). With paddingUnit 180, a
            // scale of 1 gives 180 px, 1.5 gives 90 and 2 gives 0. The first pinch therefore jumps
            // from the initial zero padding to about paddingUnit.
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

    /**
     * Fixed 40 px padding on every side; scale is left unchanged, so the next pinch recomputes
     * padding from the earlier pinch total.
     */
    public void padding2Clicked(View v) {

        //change padding
        photoView.setPadding(40, 40, 40, 40);

    }

    public void padding3Clicked(View v) {

        //change padding
        photoView.setPadding(80, 80, 80, 80);

    }

    public void pref4Clicked(View v) {

        // The displayed drawable must be a BitmapDrawable. Rotating the displayed bitmap makes
        // each tap add another quarter turn counter-clockwise.
        BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        photoView.setImageBitmap(scaledBitmap);

    }

    public final void saveImage() {

        saveLayout.setDrawingCacheEnabled(true);
        // The drawing cache is copied before it is destroyed, so the snapshot outlives the cache.
        // It is taken on the UI thread before the progress bar appears and SaveImageRunnable
        // writes it on a new thread.
        Bitmap snapshot = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.destroyDrawingCache();

        //start progressBar
        progressBar.show();

        //Thread jobs to save image
        new Thread(new SaveImageRunnable(this, snapshot, 0)).start();

    }

    /**
     * Returning true after inflating no_crop_menu makes the menu show in the toolbar.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.no_crop_menu, menu);
        return true;
    }

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem reward) {
        // The reward's contents are only logged; any earned reward triggers the save.
        Log.d(TAG, "User earned reward.");
        Log.d(TAG, String.valueOf(reward));
        saveImage();
    }

}
