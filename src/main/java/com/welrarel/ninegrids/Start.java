/*
 * Hosts the screen where a grid layout is chosen, then drives the pick-crop-cut flow for the
 * chosen layout. It fills a GridView with the five layout thumbnails and hands taps to
 * StorageItemClickListener. When an image is picked, onActivityResult sends it to the crop screen,
 * using the current row and column fields as the frame shape. When the crop succeeds, it opens the
 * MakeImagePart screen that matches those counts. It also places ads for users without a
 * subscription and, for request 1002, explains refused storage permission.
 */
package com.welrarel.ninegrids;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.actions.AdLoadCallback;
import app.actions.DialogActionListener;
import app.actions.DialogClickListener;
import app.actions.NineCutProgramAdapter;
import app.dialogs.SettingsPermissionListener;
import app.actions.StorageItemClickListener;
import app.listeners.WalkChatOrPermissionListener;
import app.listeners.SettingsDialogListener;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrarel.R;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.util.Objects;

public class Start extends AppCompatActivity {
    public static final int NONE = 0;
    public AdView bannerAd;
    /**
     * Index i of columnCounts and rowCounts gives the layout drawn by gridDrawables[i], so the
     * three arrays must stay the same length and in the same order; for example, index 1 is 3
     * columns by 2 rows and index 4 is 2 columns by 1 row.
     */
    public final int[] columnCounts = {3, 3, 3, 2, 2};
    public final int[] gridDrawables = {
            R.drawable.three_three,
            R.drawable.three_two,
            R.drawable.three_one,
            R.drawable.two_two,
            R.drawable.two_one,
    };
    /**
     * The same object as this, used as the Intent context inside the crop-result branch.
     */
    public final Start activity = this;
    public final int[] rowCounts = {3, 2, 1, 2, 1};
    public RelativeLayout gridLayout;
    public InterstitialAd interstitialAd;
    public int pendingCode;

    /**
     * Together with column, this holds the layout in use; both must be set before a pick result
     * arrives, because the crop frame and the next screen are both chosen from them.
     */
    public int row;
    @SuppressLint("InlinedApi")
    public int column;
    public final String TAG = "nineGridStart";

    // REQUEST_PICK: an image was picked, REQUEST_CROP: the crop screen returned
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick with RESULT_OK goes straight on to cropping, so a cancelled pick does nothing.
        // The crop's own result comes back to this same method under REQUEST_CROP.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // get the returned data
            Uri originalUri = data.getData();
            // Every crop writes to the same file named "cropped" in the app cache directory, so
            // each new crop replaces the previous output.
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            Crop crop = Crop.of(originalUri, outputUri);
            Intent cropIntent = crop.getIntent(this);
            // The crop frame takes the grid's proportions, with width set by column and height by
            // row; for example, 3 columns by 2 rows gives a 3:2 frame and 2 by 1 gives 2:1.
            cropIntent.putExtra("aspect_x", column);
            cropIntent.putExtra("aspect_y", row);
            cropIntent.setClass(this, CropImageActivity.class);
            startActivityForResult(cropIntent, Crop.REQUEST_CROP);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Intent intent;
                // Only these five column/row pairs have a target screen; for example, column 2 and
                // row 1 selects MakeImagePart21. Any other pair leaves intent null and skips the
                // extras.
                if (column == 3 && row == 3) {
                    intent = new Intent(activity, MakeImagePart33.class);
                } else if (column == 3 && row == 2) {
                    intent = new Intent(activity, MakeImagePart32.class);
                } else if (column == 3 && row == 1) {
                    intent = new Intent(activity, MakeImagePart31.class);
                } else if (column == 2 && row == 2) {
                    intent = new Intent(activity, MakeImagePart22.class);
                } else if (column == 2 && row == 1) {
                    intent = new Intent(activity, MakeImagePart21.class);
                } else {
                    intent = null;
                }
                if (intent != null) {
                    intent.putExtra("row", row);
                    intent.putExtra("column", column);
                    // The cropped file's Uri comes from the result's "output" extra and is passed
                    // as a string under the key "urii", alongside the row and column counts.
                    intent.putExtra("urii", data.getParcelableExtra("output").toString());
                }
                startActivity(intent);
            } else if (resultCode == Crop.RESULT_ERROR) {
                // A failed crop reports the message of the Throwable stored under the "error"
                // extra. A plain cancel falls through and shows nothing.
                Toast.makeText(this, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView; asking
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_child_images);
        Toolbar toolbar = findViewById(R.id.nineCutToolbar);
        // The toolbar becomes the action bar with an up arrow, and onSupportNavigateUp routes that
        // arrow into the back handling.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //get ads objects
        bannerAd = findViewById(R.id.gridBanner);
        //RelativeLayout to be hidden if user is subscribed
        gridLayout = findViewById(R.id.nineGridLayout);
        //check for free user and assign banner ad
        if (!AppUtils.isSubscribed(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } else {
            // For subscribers the banner is removed from the layout rather than just not loaded,
            // so it takes no space.
            gridLayout.removeView(bannerAd);
        }

        GridView gridview = findViewById(R.id.vincentgridview);
        // The column count comes from AppUtils.calculateColumnCount, given 120f and the
        // application context, and overrides any count set in the layout.
        int columnCount = AppUtils.calculateColumnCount(120f, getApplicationContext());
        gridview.setNumColumns(columnCount);
        gridview.setAdapter(new NineCutProgramAdapter(this, gridDrawables));
        // The click listener gets this activity, so what it does on a tap can reach this screen's
        // fields.
        gridview.setOnItemClickListener(new StorageItemClickListener(this));

        if (!AppUtils.isSubscribed(this)) {
            // An interstitial is requested only when the counter from AppUtils.toggleAdCounter
            // comes back as 0, so not every visit loads one. The progress dialog is shown before
            // the load, and AdLoadCallback receives this activity.
            int adFrequency = AppUtils.toggleAdCounter(this);
            if (adFrequency == 0) {
                AppUtils.showAdProgressDialog(this);
                Log.d(TAG, "*Requesting AD*");
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(
                        this,
                        getString(R.string.interstitial_ad_id),
                        adRequest,
                        new AdLoadCallback(this)
                );
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onBackPressed() {
        // Runs the normal back handling and then finishes this activity explicitly.
        super.onBackPressed();
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results and counts as cancelled.
        if (requestCode == 1002 && grantResults.length > 0) {
            // On Android Q and later only the first result is examined. A grant shows nothing, and
            // a refusal shows one of two dialogs that cannot be dismissed without pressing a
            // button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults[0] == PERMISSION_DENIED) {
                    MaterialAlertDialogBuilder alertBuilder;
                    // A false rationale after a refusal usually means the user chose not to be
                    // asked again, so this dialog shows the settings message with
                    // SettingsPermissionListener. The other branch offers SettingsDialogListener
                    // with code 1.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                        alertBuilder = new MaterialAlertDialogBuilder(this);
                        alertBuilder.setTitle(R.string.notification_access_title);
                        alertBuilder.setMessage(R.string.storage_permission_required_settigns);
                        alertBuilder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                        alertBuilder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 0));
                        alertBuilder.setCancelable(false);
                        alertBuilder.show();
                    } else {
                        alertBuilder = new MaterialAlertDialogBuilder(this);
                        alertBuilder.setTitle(R.string.notification_access_title);
                        alertBuilder.setMessage(R.string.storage_permission_required);
                        alertBuilder.setPositiveButton(R.string.grant_permission, new SettingsDialogListener(this, 1));
                        alertBuilder.setNegativeButton(R.string.cancel_permission, new DialogActionListener(this, 0));
                        alertBuilder.setCancelable(false);
                        alertBuilder.show();

                    }
                }
            } else {
            // Before Q, a dialog appears only when both of the first two results are denied; if
            // either permission was granted, nothing is shown.
            if (grantResults[0] == PERMISSION_DENIED && grantResults[1] == PERMISSION_DENIED) {
                MaterialAlertDialogBuilder alertBuilder;
                // The in-app request is offered again through WalkChatOrPermissionListener only
                // when a rationale may be shown for both permissions. Otherwise the settings route
                // is used.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                    alertBuilder = new MaterialAlertDialogBuilder(this);
                    alertBuilder.setTitle(R.string.notification_access_title);
                    alertBuilder.setMessage(R.string.storage_permission_required);
                    alertBuilder.setPositiveButton(R.string.grant_permission, new WalkChatOrPermissionListener(2, this));
                    alertBuilder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 0));
                    alertBuilder.setCancelable(false);
                    alertBuilder.show();
                } else {
                    alertBuilder = new MaterialAlertDialogBuilder(this);
                    alertBuilder.setTitle(R.string.notification_access_title);
                    alertBuilder.setMessage(R.string.storage_permission_required_settigns);
                    alertBuilder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                    alertBuilder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 0));
                    alertBuilder.setCancelable(false);
                    alertBuilder.show();
                }

            }
            }
        }

    }
}
