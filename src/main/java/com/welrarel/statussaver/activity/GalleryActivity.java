package com.welrarel.statussaver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.w_2;
import androidx.viewpager.widget.ViewPager;

import app.actions.DialogClickListener;
import callbacks.PermissionGrantDialogListener;
import callbacks.PermissionGrantListener;
import callbacks.PermissionSettingsListener;
import callbacks.SettingsCancelListenerThree;
import callbacks.SettingsCancelListenerTwo;
import dialogs.PermissionDialogListener;
import dialogs.PermissionDismissListener;
import dialogs.PermissionRetryListener;
import dialogs.SettingsCancelListener;
import dialogs.SettingsDismissListener;
import listeners.OpenSettingsListener;
import app.status.IgtvFragment;
import app.status.PostsFragment;
import app.status.ReelsFragment;
import app.status.StoriesFragment;
import statussaver.AppUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.welrarel.R;

import e.f_2;

import java.io.File;
import java.util.Objects;

/**
 * Hosts four media tabs in a pager and asks for storage access when the screen opens. Only
 * READ_EXTERNAL_STORAGE is checked on Android 10 and later, and READ plus WRITE below that.
 */
public class GalleryActivity extends f_2 {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdView bannerAd;
    public RelativeLayout galleryLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        viewPager = (ViewPager) findViewById(R.id.galleryViewPager);
        tabLayout = (TabLayout) findViewById(R.id.galleryTabLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.gallery_toolbar);
        if (toolbar != null) {
            y(toolbar);
            Objects.requireNonNull(w()).m(true);
            w().n();
        }
        bannerAd = findViewById(R.id.galleryBanner);
        galleryLayout = findViewById(R.id.galleryRelative);
        // Only non-subscribers load a banner. For subscribers the banner view is removed from the
        // layout, so it takes no space.
        if (!AppUtils.isSubscribed(this)) {

            j4.f_2 bannerBuilder = new j4.f_2(new j4.f_2.a_2());
            bannerAd.a(bannerBuilder);
        } else {
            galleryLayout.removeView(bannerAd);
        }

        // The tab titles come from the adapter's e(position) and are read by setupWithViewPager,
        // so the adapter must be set first.
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(s());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


        int storagePermission;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storagePermission = b0.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // The two results are ORed, so the value is 0 only when both calls return 0. For
            // example, 0 | 0 gives 0, and 0 | -1 gives -1.
            storagePermission = b0.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) |
                    b0.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Nothing is done when access is already held. The tabs have loaded regardless.
        if (storagePermission == 0) {
            // Storage access already granted
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (!a0.c_2.d(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Request code 1002 must match the value checked in onRequestPermissionsResult, or
                // the result goes unhandled.
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1002);
            } else {
                // The two dialogs differ only in their button listeners and the number passed to
                // them. The text and layout are the same.
                s6.b_2 builder = new s6.b_2(this);
                builder.j(R.string.notification_access_title);
                builder.g(R.string.storage_permission_required);
                builder.i(R.string.grant_permission, new SettingsCancelListener(this, 1));
                builder.h(R.string.cancel_permission, new PermissionGrantDialogListener(this, 1));
                builder.a.k = false;
                builder.f();
            }
        } else {
            if (!a0.c_2.d(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    !a0.c_2.d(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1002);
                }
            } else {
                s6.b_2 builder = new s6.b_2(this);
                builder.j(R.string.notification_access_title);
                builder.g(R.string.storage_permission_required);
                builder.i(R.string.grant_permission, new PermissionDismissListener(this, 3));
                builder.h(R.string.cancel_permission, new DialogClickListener(this, 3));
                builder.a.k = false;
                builder.f();
            }
        }

        // This is under the app's own external files directory. mkdirs() returns false if the
        // folder already exists, and that result is ignored.
        File f = new File(this.getExternalFilesDir(null).getAbsolutePath(), "TestFolder");
        f.mkdirs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On Android 10 and later only denial is handled here. A grant needs no action because the
        // tabs are already set up.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // This branch uses the message resource with the settings wording, and the
                    // other branch uses the plain wording.
                    if (!a0.c_2.d(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        s6.b_2 builder = new s6.b_2(this);
                        builder.j(R.string.notification_access_title);
                        builder.g(R.string.storage_permission_required_settigns);
                        builder.i(R.string.grant_permission, new OpenSettingsListener(4, this));
                        builder.h(R.string.cancel_permission, new SettingsCancelListenerTwo(this, 1));
                        builder.a.k = false;
                        builder.f();
                    } else {
                        s6.b_2 builder = new s6.b_2(this);
                        builder.j(R.string.notification_access_title);
                        builder.g(R.string.storage_permission_required);
                        builder.i(R.string.grant_permission, new PermissionRetryListener(this, 2));
                        builder.h(R.string.cancel_permission, new SettingsCancelListenerThree(this, 2));
                        builder.a.k = false;
                        builder.f();
                    }

                }
            }
        } else {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    grantResults[1] == PackageManager.PERMISSION_DENIED) {

                if (a0.c_2.d(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        a0.c_2.d(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    s6.b_2 builder = new s6.b_2(this);
                    builder.j(R.string.notification_access_title);
                    builder.g(R.string.storage_permission_required);
                    builder.i(R.string.grant_permission, new PermissionDialogListener(this, 2));
                    builder.h(R.string.cancel_permission, new PermissionSettingsListener(this, 1));
                    builder.a.k = false;
                    builder.f();
                } else {
                    s6.b_2 builder = new s6.b_2(this);
                    builder.j(R.string.notification_access_title);
                    builder.g(R.string.storage_permission_required_settigns);
                    builder.i(R.string.grant_permission, new SettingsDismissListener(this, 2));
                    builder.h(R.string.cancel_permission, new PermissionGrantListener(this, 2));
                    builder.a.k = false;
                    builder.f();
                }
            }
        }
    }

    /**
     * Fixed four-page adapter. The count from c() must match the positions handled in m() and e().
     */
    public class GalleryPagerAdapter extends w_2 {

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment m(int position) {

            // Positions 0 to 3 map to Reels, Posts, Stories and IGTV in that order. Any other
            // position returns null.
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
        public int c() {
            return 4;
        }

        @Override
        public CharSequence e(int position) {

            // Titles follow the same order as the fragments in m(). Reordering one without the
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

    @Override
    public boolean x() {
        onBackPressed();
        return true;
    }
}
