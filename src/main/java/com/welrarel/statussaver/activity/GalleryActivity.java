/*
 * Shows four fragment pages as tabs over a ViewPager, adds a banner ad for users who are not
 * subscribed, and on creation checks external-storage access. When access is missing it either
 * asks the system directly under request code 1002 or first shows a dialog explaining why.
 * onRequestPermissionsResult then reacts to that same code with one of two dialogs, depending on
 * whether the system will still show its own prompt. The pages are attached before the permission
 * check and do not wait for its outcome.
 */
package com.welrarel.statussaver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.actions.DialogClickListener;
import app.listeners.PermissionDialogListener;
import app.dialogs.StoragePermissionClickListener;
import app.status.IgtvFragment;
import app.status.PostsFragment;
import app.status.ReelsFragment;
import app.status.StoriesFragment;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.welrarel.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Objects;

/**
 * Its public fields are assigned in onCreate and stay null until then.
 */
public class GalleryActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdView bannerAd;
    public RelativeLayout galleryLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        viewPager = findViewById(R.id.galleryViewPager);
        tabLayout = findViewById(R.id.galleryTabLayout);

        Toolbar toolbar = findViewById(R.id.gallery_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Subscribers have the banner view removed from galleryLayout, so it takes no space.
        // Everyone else gets one ad request each time the activity is created.
        bannerAd = findViewById(R.id.galleryBanner);
        galleryLayout = findViewById(R.id.galleryRelative);
        if (!AppUtils.isSubscribed(this)) {

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } else {
            galleryLayout.removeView(bannerAd);
        }

        // The tab titles come from the adapter's getPageTitle(position) and are read by setupWithViewPager,
        // so the adapter must be set first.
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


        int storagePermission;

        // From Android 10 only READ is checked. Below it, both WRITE and READ must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the bitwise OR is 0 only
            // when both are granted. For example, 0 | -1 gives -1, which counts as not granted.
            storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) |
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // With access held nothing more is needed, because the pages were already attached above.
        if (storagePermission == PackageManager.PERMISSION_GRANTED) {
            // Storage access already granted
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // With no rationale pending, the system prompt is requested directly. This is also the
            // case after a permanent denial, when the system answers at once with a denial that
            // onRequestPermissionsResult picks up.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1002);
            } else {
                // The dialog cannot be dismissed by back or an outside tap, so the user has to
                // choose one of its two buttons.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.notification_access_title);
                builder.setMessage(R.string.storage_permission_required);
                builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 3));
                builder.setCancelable(false);
                builder.show();
            }
        } else {
            // Below Android 10 the system is asked directly only when neither permission has a
            // rationale pending. If either has one, the explanatory dialog is shown instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // requestPermissions exists only from Android 6, where runtime permissions began,
                // so older levels request nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1002);
                }
            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.notification_access_title);
                builder.setMessage(R.string.storage_permission_required);
                builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 3));
                builder.setCancelable(false);
                builder.show();
            }
        }

        // Builds a folder path under the app-specific external files directory. mkdirs creates
        // missing parents and returns false without change when the folder already exists, so
        // repeat launches leave it as it is.
        File testFolder = new File(this.getExternalFilesDir(null).getAbsolutePath(), "TestFolder");
        testFolder.mkdirs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only answers to request code 1002, sent from onCreate, are handled. A grant in either
        // branch shows no dialog.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and up one permission was requested, so only the first result is
                // read. The length check keeps an empty result array, which the system can deliver
                // when the request is interrupted, from throwing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // A denial with no rationale means the system will no longer prompt, so this
                    // dialog uses the settings wording and PermissionDialogListener. With a
                    // rationale, the ordinary dialog offers another request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required_settigns);
                        builder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(4, this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 3));
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required);
                        builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 3));
                        builder.setCancelable(false);
                        builder.show();
                    }

                }
            } else {
            // Below Android 10 two results are expected, and a dialog appears only when both are
            // denied. For example, results {-1, 0} show nothing.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    grantResults[1] == PackageManager.PERMISSION_DENIED) {

                // Both rationales true means the system can still prompt, so the ordinary dialog
                // is used. If either is false, the settings-worded dialog is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                    builder.setTitle(R.string.notification_access_title);
                    builder.setMessage(R.string.storage_permission_required);
                    builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                    builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 3));
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                    builder.setTitle(R.string.notification_access_title);
                    builder.setMessage(R.string.storage_permission_required_settigns);
                    builder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(4, this));
                    builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 3));
                    builder.setCancelable(false);
                    builder.show();
                }
            }
            }
        }
    }

    /**
     * Fixed four-page adapter. The count from getCount() must match the positions handled in getItem() and getPageTitle().
     */
    public class GalleryPagerAdapter extends FragmentPagerAdapter {

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * ViewPager requests only positions below getCount(), so 0 to 3 each create their
         * fragment. FragmentPagerAdapter keeps created fragments in the FragmentManager and calls
         * this again only when a page's fragment is not already there.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return new ReelsFragment();
            } else if (position == 1) {
                return new PostsFragment();
            } else if (position == 2) {
                return new StoriesFragment();
            } else if (position == 3) {
                return new IgtvFragment();
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of branches in getItem and getPageTitle, since a
            // larger value would reach their null returns.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles follow the same order as the fragments in getItem(). Reordering one without the
            // other mislabels the tabs.
            if (position == 0) {
                return getResources().getString(R.string.reels);
            } else if (position == 1) {
                return getResources().getString(R.string.posts);
            } else if (position == 2) {
                return getResources().getString(R.string.stories);
            } else if (position == 3) {
                return getResources().getString(R.string.igtv);
            } else {
                return null;
            }
        }
    }

    /**
     * Makes the toolbar's up arrow act like the back button. Returning true marks the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
