/*
 * Runs the home screen. onCreate logs the stored user id and starts a background fetch when the
 * network is up. It also counts launches for a rating prompt and a premium prompt, initializes ads
 * and analytics, wires each feature tile to its click listener, and asks Play for update
 * information. The options menu toggles dark mode, handles login or logout, opens a support email
 * and otherwise opens a privacy page. onStart and onStop pair the registration of one
 * install-state listener on appUpdateManager, and onPremiumStatusChanged rebuilds the screen after
 * a purchase.
 */
package com.welrarel;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.AccessClickListener;
import app.listeners.AdInitListener;
import app.listeners.DialogActionListener;
import app.listeners.DismissByModeListener;
import app.listeners.DownloadClickListener;
import app.listeners.FetchBodyRunnable;
import app.listeners.GalleryOrInstagramListener;
import app.listeners.WalkChatPromptOrSaveListener;
import app.listeners.HashtagOrPickListener;
import app.listeners.InstagramOrRestoreListener;
import app.listeners.NavigationClickListener;
import app.listeners.ColorPickerOrSaveListener;
import app.listeners.NineGridsOrBuyListener;
import listeners.NoCropClickListener;
import app.listeners.PermissionDialogListener;
import app.listeners.PostsDownloadClickListener;
import app.listeners.ProfileSearchClickListener;
import app.listeners.RateLaterListener;
import app.listeners.RateNowListener;
import app.listeners.ReelsOrDismissListener;
import app.listeners.SnackbarUpdateListener;
import app.listeners.StylishTextClickListener;
import app.listeners.UpdateResultListener;

import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import billing.PremiumListener;

import inappbilling.IapDialog;

/**
 * Implementing PremiumListener lets this activity be passed as the second IapDialog argument,
 * which ties it to onPremiumStatusChanged.
 */
public class MainActivity extends AppCompatActivity implements PremiumListener {
    /**
     * Created once per activity instance. The same object must reach both registerListener and
     * unregisterListener for the pair to match.
     */
    public final SnackbarUpdateListener installStateListener = new SnackbarUpdateListener(this);
    public AppUpdateManager appUpdateManager;
    public IapDialog premiumDialog;
    public LinearLayout profilePicDownloaderLayout;
    public LinearLayout openGalleryLayout;
    public LinearLayout postsLayout;
    public LinearLayout reelsLayout;
    public LinearLayout storiesLayout;
    public LinearLayout gridsLayout;
    public LinearLayout hashtagsLayout;
    public LinearLayout instaNotifLayout;
    public LinearLayout igtvLayout;
    public LinearLayout colorPickerLayout;
    public LinearLayout stylishTextLayout;
    public LinearLayout unlockPremiumLayout;
    public LinearLayout noCropMainLayout;
    public LinearLayout walkScrollLayout;
    public LinearLayout dpMakerLayout;
    public TextView unlockPremiumGridText;
    public MaterialToolbar mainToolbar;
    public final String debugTag = "MainActivity2Debugging";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Log.d("GettingLoggedIn", AppPreferences.getInstance(this).getPreference("user_id"));
        // An AppUtils is constructed with this activity before its static isNetworkAvailable is
        // called; the same pairing repeats before the premium dialog check.
        new AppUtils(this);
        if (AppUtils.isNetworkAvailable()) {
            new Thread(new FetchBodyRunnable(this)).start();
        }
        // Ask for a rating after 4 launches and 2 days since the first launch.
        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            // Counts every onCreate, including those caused by recreate() after a premium change.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);
            long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first launch has been recorded, so the current time becomes the
            // start of the waiting period.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            // 172800000 ms is 2 × 24 × 3600 × 1000. Example: on the 4th onCreate, three days after
            // the first, both tests pass. Once both hold, the dialog returns on every later
            // onCreate until dontshowagain is stored as true.
            if (launch_count >= 4 && System.currentTimeMillis() >= date_firstLaunch + 172800000) {
                Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_rating_dialog);
                // Not cancelable, so the dialog closes only through its two buttons.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.rateNowButton).setOnClickListener(new RateNowListener(this, editor, dialog));
                dialog.findViewById(R.id.remindLaterBtn).setOnClickListener(new RateLaterListener(this, dialog));
                dialog.show();
            }
            // Commits the new count and first-launch date whether or not the dialog was shown.
            editor.apply();
        }
        MobileAds.initialize(this, new AdInitListener(this));
        FirebaseAnalytics.getInstance(this);
        // Purchases are queried on startup only when no bills are stored locally; this uses an
        // IapDialog separate from premiumDialog.
        if (AppPreferences.getInstance(this).getBillList().isEmpty()) {
            new IapDialog(this, this).queryPurchases();
        }
        profilePicDownloaderLayout = findViewById(R.id.profile_pic_downloader);
        openGalleryLayout = findViewById(R.id.open_gallery);
        postsLayout = findViewById(R.id.posts);
        reelsLayout = findViewById(R.id.reels);
        storiesLayout = findViewById(R.id.stories);
        gridsLayout = findViewById(R.id.grids);
        hashtagsLayout = findViewById(R.id.hashtags);
        instaNotifLayout = findViewById(R.id.insta_notif);
        igtvLayout = findViewById(R.id.igtv);
        colorPickerLayout = findViewById(R.id.color_picker);
        stylishTextLayout = findViewById(R.id.stylish_text);
        unlockPremiumLayout = findViewById(R.id.unlock_premium);
        unlockPremiumGridText = findViewById(R.id.unlock_premium_grid_text);
        noCropMainLayout = findViewById(R.id.noCropMain);
        walkScrollLayout = findViewById(R.id.walkScroll);
        mainToolbar = findViewById(R.id.main_toolbar);
        dpMakerLayout = findViewById(R.id.dp_maker);
        if (mainToolbar != null) {
            setSupportActionBar(mainToolbar);
        }
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager = updateManager;
        Task<AppUpdateInfo> taskAppUpdate = updateManager.getAppUpdateInfo();
        UpdateResultListener updateListener = new UpdateResultListener(this);
        // The success listener runs on the main thread, so it may touch views; a failed lookup has
        // no listener here.
        taskAppUpdate.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateListener);
        openGalleryLayout.setOnClickListener(new GalleryOrInstagramListener(this, 0));
        profilePicDownloaderLayout.setOnClickListener(new ProfileSearchClickListener(this));
        postsLayout.setOnClickListener(new PostsDownloadClickListener(this));
        reelsLayout.setOnClickListener(new ReelsOrDismissListener(0, this));
        storiesLayout.setOnClickListener(new InstagramOrRestoreListener(0, this));
        gridsLayout.setOnClickListener(new NineGridsOrBuyListener(0, this));
        hashtagsLayout.setOnClickListener(new HashtagOrPickListener(this, 0));
        instaNotifLayout.setOnClickListener(new AccessClickListener(0, this));
        igtvLayout.setOnClickListener(new DownloadClickListener(0, this));
        colorPickerLayout.setOnClickListener(new ColorPickerOrSaveListener(this, 0));
        stylishTextLayout.setOnClickListener(new StylishTextClickListener(this));
        noCropMainLayout.setOnClickListener(new NoCropClickListener(this));
        walkScrollLayout.setOnClickListener(new WalkChatPromptOrSaveListener(this, 0));
        dpMakerLayout.setOnClickListener(new NavigationClickListener(this, 0));
        unlockPremiumLayout.setOnClickListener(new DialogActionListener(this, 0));
        // setUp is called before the premium branch below, because that branch may call show on
        // this instance.
        this.premiumDialog = new IapDialog(this, this);
        this.premiumDialog.setUp();
        if (!AppUtils.isSubscribed(this)) {
            // The counter cycles 0..3; the premium dialog shows each time it wraps to 0.
            SharedPreferences mPrefs = getSharedPreferences("LaunchCounter", MODE_PRIVATE);
            int launchCounter = mPrefs.getInt("launch_count", 0);
            SharedPreferences.Editor editor2 = mPrefs.edit();
            // Example: stored values 0, 1 and 2 become 1, 2 and 3, and a stored 3 becomes 0. With
            // a fresh counter, the first prompt therefore comes on the fourth unsubscribed launch.
            if (3 == launchCounter) {
                editor2.putInt("launch_count", 0);
            } else {
                editor2.putInt("launch_count", launchCounter + 1);
            }
            editor2.apply();
            // apply updates the in-memory preferences immediately, so this read already sees the
            // value just written.
            if (mPrefs.getInt("launch_count", 0) == 0) {
                new AppUtils(this);
                if (AppUtils.isNetworkAvailable()) {
                    this.premiumDialog.show();
                }
            }
        } else {
            // Subscribed users skip the counter and the dialog entirely.
            unlockPremiumGridText.setText(R.string.already_premium_grid_txt);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homescreen_menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == R.id.dark_mode) {
            SharedPreferences preferences = getSharedPreferences("darkModeSharedPref", MODE_PRIVATE);
            boolean isDarkMode = preferences.getBoolean("isDarkModeOn", false);
            SharedPreferences.Editor editor = preferences.edit();
            // Flips both the app-wide night mode and the stored flag, so the two stay in step for
            // the next toggle.
            if (isDarkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                editor.putBoolean("isDarkModeOn", false);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                editor.putBoolean("isDarkModeOn", true);
            }
            editor.apply();
        } else if (itemID == R.id.home_profile) {
            // A non-empty Cookies preference is what counts as logged in.
            boolean loggedIn = !AppPreferences.getInstance(this).getPreference("Cookies").isEmpty();
            if (!loggedIn) {
                AppUtils.showLoginDialog(this);
            } else {
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this);
                alertDialog.setTitle(R.string.logout_button);
                alertDialog.setMessage(R.string.logout);
                alertDialog.setPositiveButton(R.string.yes, new PermissionDialogListener(0, this));
                alertDialog.setNegativeButton(R.string.no, new DismissByModeListener(0));
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } else if (itemID == R.id.support) {
            // Combines the os.version system property with the build's incremental string.
            String buildVersion = System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
            String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
            String deviceName = Build.DEVICE;
            String model = Build.MODEL + " (" + Build.PRODUCT + ")";
            String appVersion = "-1(20.0.0)";
            String infoDump = "Device Info:\n App Version: " + appVersion + "\n OS Version: " + buildVersion + "\n OS API Level: " + apiLevel + "\n Device: " + deviceName + "\n Model (and Product): " + model + "\n\n Enter message or screenshots below: \n";
            try {
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                String subject = "I need support for " + getString(R.string.app_name);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", infoDump);
                // startActivity throws when no app handles mailto, which the catch turns into a
                // short toast.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.no_email_app, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent privacyIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy-policy"));
            startActivity(privacyIntent);
        }
        // super is called after every branch, so its return value decides whether the selection
        // counts as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPremiumStatusChanged() {
        // recreate reruns onCreate, where the subscribed branch now applies. This also advances
        // the rating launch count once more.
        unlockPremiumGridText.setText(R.string.already_premium_grid_txt);
        this.premiumDialog.dismiss();
        recreate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is checked; any result other than RESULT_OK for it shows the
        // toast.
        if (requestCode == 100 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        try {
            // Registration happens before super.onStart; appUpdateManager is assigned in onCreate,
            // which runs earlier. Exceptions are logged instead of aborting start.
            this.appUpdateManager.registerListener(this.installStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        AppUpdateManager updateManager = this.appUpdateManager;
        if (updateManager != null) {
            try {
                // Unregisters the same instance registered in onStart, so no listener outlives the
                // visible period.
                updateManager.unregisterListener(this.installStateListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }
}
