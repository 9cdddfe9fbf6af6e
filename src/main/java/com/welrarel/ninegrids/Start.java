package com.welrarel.ninegrids;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;

import a0.c_2;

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

import androidx.appcompat.widget.Toolbar;

import app.actions.AdLoadCallback;
import app.actions.DialogActionListener;
import app.actions.DialogClickListener;
import app.actions.DismissDialogClickListener;
import app.actions.FinishDialogClickListener;
import app.actions.NineCutProgramAdapter;
import app.actions.PermissionDialogClickListener;
import app.actions.SettingsDialogClickListener;
import app.actions.StorageItemClickListener;
import statussaver.AppUtils;

import com.google.android.gms.ads.AdView;
import com.welrarel.R;
import com.soundcloud.android.crop.CropImageActivity;

import e.f_2;

import dialogactions.PermissionCancelListener;
import dialogactions.PermissionDismissListener;

import java.io.File;
import java.util.Objects;

/**
 * Grid picker screen. The three int arrays each hold five entries in matching order, so reordering
 * one without the others pairs a drawable with different counts.
 */
public class Start extends f_2 {
    public static final int NONE = 0;
    public AdView bannerAd;
    public final int[] columnCounts = {3, 2, 1, 2, 1};
    public final int[] gridDrawables = {
            R.drawable.three_three,
            R.drawable.three_two,
            R.drawable.three_one,
            R.drawable.two_two,
            R.drawable.two_one,
    };
    /**
     * Self reference used as the Context when building the target intents in onActivityResult.
     */
    public final Start activity = this;
    public final int[] rowCounts = {3, 3, 3, 2, 2};
    public RelativeLayout gridLayout;
    public s4.a_2 interstitialAd;
    public int pendingCode;

    /**
     * row and column must be set before a crop result arrives, since both the crop aspect and the
     * target screen are chosen from them.
     */
    public int row;
    @SuppressLint("InlinedApi")
    public int column;
    public final String TAG = "nineGridStart";

    // 9162: an image was picked, 6709: the crop screen returned
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a cancelled pick falls through and does nothing.
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            // get the returned data
            Uri originalUri = data.getData();
            // The crop always writes to the same cache file, so each crop overwrites the previous
            // one.
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            y3.b_2 crop = new y3.b_2(originalUri, outputUri);
            Intent cropIntent = crop.a;
            // x is column and y is row, so 3 columns by 2 rows asks for a 3:2 crop, which splits
            // into square cells.
            cropIntent.putExtra("aspect_x", column);
            cropIntent.putExtra("aspect_y", row);
            // Pins the crop intent to CropImageActivity regardless of what the intent held before.
            cropIntent.setClass(this, CropImageActivity.class);
            startActivityForResult(cropIntent, 6709);
        } else if (requestCode == 6709) {
            if (resultCode == RESULT_OK) {
                Intent intent;
                // Each supported column-by-row pair (3x3, 3x2, 3x1, 2x2, 2x1) opens its own
                // screen.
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
                    // The cropped image's Uri is read from the "output" extra and passed on as a
                    // string under "urii".
                    intent.putExtra("urii", ((Uri) data.getParcelableExtra("output")).toString());
                }
                startActivity(intent);
            } else if (resultCode == 404) {
                Toast.makeText(this, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_child_images);
        Toolbar toolbar = findViewById(R.id.nineCutToolbar);
        if (toolbar != null) {
            y(toolbar);
            e.a_2 actionBar = w();
            Objects.requireNonNull(actionBar).m(true);
            w().n();
        }
        //get ads objects
        bannerAd = findViewById(R.id.gridBanner);
        //RelativeLayout to be hidden if user is subscribed
        gridLayout = findViewById(R.id.nineGridLayout);
        //check for free user and assign banner ad
        if (!AppUtils.isSubscribed(this)) {
            j4.f_2 adRequest = new j4.f_2(new j4.f_2.a_2());
            bannerAd.a(adRequest);
        } else {
            // Subscribers lose the banner view entirely, so it takes no space in the layout.
            gridLayout.removeView(bannerAd);
        }

        GridView gridview = findViewById(R.id.vincentgridview);
        int x = AppUtils.dpToPx(120f, getApplicationContext());
        gridview.setNumColumns(x);
        gridview.setAdapter(new NineCutProgramAdapter(this, gridDrawables));
        gridview.setOnItemClickListener(new StorageItemClickListener(this));

        if (!AppUtils.isSubscribed(this)) {
            // The interstitial is requested only on visits where toggleAdCounter returns 0.
            int adFrequency = AppUtils.toggleAdCounter(this);
            if (adFrequency == 0) {
                // The progress dialog is shown before the load starts, and AdLoadCallback receives
                // this activity.
                AppUtils.showAdProgressDialog(this);
                Log.d(TAG, "*Requesting AD*");
                j4.f_2 adRequest = new j4.f_2(new j4.f_2.a_2());
                s4.a_2.a(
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
        super.onBackPressed();
        // finish() is called explicitly after the default back handling.
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean x() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            // On Q and above only the first result is consulted, and only a denial opens a dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                if (grantResults[0] == PERMISSION_DENIED) {
                    s6.b_2 alertBuilder;
                    // When this check fails, the dialog uses the settings wording; otherwise it
                    // uses the plain request wording.
                    if (!c_2.d(this, READ_EXTERNAL_STORAGE)) {
                        alertBuilder = new s6.b_2(this);
                        alertBuilder.j(R.string.notification_access_title);
                        alertBuilder.g(R.string.storage_permission_required_settigns);
                        alertBuilder.i(R.string.grant_permission, new PermissionDismissListener(this, 1));
                        alertBuilder.h(R.string.cancel_permission, new DialogClickListener(this, 0));
                        alertBuilder.a.k = false;
                        alertBuilder.f();
                    } else {
                        alertBuilder = new s6.b_2(this);
                        alertBuilder.j(R.string.notification_access_title);
                        alertBuilder.g(R.string.storage_permission_required);
                        alertBuilder.i(R.string.grant_permission, new PermissionCancelListener(this, 1));
                        alertBuilder.h(R.string.cancel_permission, new DialogActionListener(this, 0));
                        alertBuilder.a.k = false;
                        alertBuilder.f();

                    }
                }
        } else {
            // Both of the first two results must be denied, so grantResults needs at least two
            // entries or indexing throws ArrayIndexOutOfBoundsException.
            if (grantResults[0] == PERMISSION_DENIED && grantResults[1] == PERMISSION_DENIED) {
                s6.b_2 alertBuilder;
                if (c_2.d(this, WRITE_EXTERNAL_STORAGE) && c_2.d(this, READ_EXTERNAL_STORAGE)) {
                    alertBuilder = new s6.b_2(this);
                    alertBuilder.j(R.string.notification_access_title);
                    alertBuilder.g(R.string.storage_permission_required);
                    alertBuilder.i(R.string.grant_permission, new PermissionDialogClickListener(this, 0));
                    alertBuilder.h(R.string.cancel_permission, new DismissDialogClickListener(this, 0));
                    alertBuilder.a.k = false;
                    alertBuilder.f();
                } else {
                    alertBuilder = new s6.b_2(this);
                    alertBuilder.j(R.string.notification_access_title);
                    alertBuilder.g(R.string.storage_permission_required_settigns);
                    alertBuilder.i(R.string.grant_permission, new SettingsDialogClickListener(this, 0));
                    alertBuilder.h(R.string.cancel_permission, new FinishDialogClickListener(this, 0));
                    alertBuilder.a.k = false;
                    alertBuilder.f();
                }

            }
        }

    }
}
