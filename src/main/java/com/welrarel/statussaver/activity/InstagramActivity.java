/*
 * Shows the logged-in user's story tray and the stories of a chosen tray user, both fetched
 * through InstagramApiClient with a cookie string built from the stored user_id and session_id
 * preferences, and it asks for storage permissions. onCreate binds the views, registers a
 * download-complete receiver and, when the IsInstaLogin preference is true, switches to the
 * logged-in layout and calls loadStories; onActivityResult does the same after request code 100
 * returns RESULT_OK. loadStories feeds userListObserver, and userListClick feeds storiesObserver;
 * both observers share one progress indicator, which they hide on completion or error. Storage
 * permissions are requested with code 1002, and onRequestPermissionsResult chooses a follow-up
 * dialog from the denial results.
 */
package com.welrarel.statussaver.activity;

import app.handlers.InstagramBackClickListener;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.StoryThumbnailAdapter;
import app.files.UserListAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.welrarel.R;

import app.listeners.HashtagOrPickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrarel.statussaver.model.story.TrayModel;

import io.reactivex.observers.DisposableObserver;

import app.callbacks.NavigationHost;
import app.callbacks.BackPressHandler;

import app.dialogs.SettingsCancelListener;
import app.dialogs.SettingsPermissionListener;

import app.models.UserListResponse;
import app.models.StoriesResponse;

import java.util.Objects;

import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import app.actions.ActionClickListener;
import app.actions.DialogClickListener;
import app.actions.DialogActionListener;


import app.api.InstagramApiClient;


public class InstagramActivity extends AppCompatActivity implements NavigationHost, BackPressHandler {
    public final String debugTag = "StorySaverDebugging";
    public Button loginButton;
    public InstagramApiClient instagramClient;
    public RecyclerView userList;
    public CircularProgressIndicator progressIndicator;
    public RelativeLayout notLoggedInLayout;
    public AppBarLayout appBarLayout;
    public NestedScrollView loggedInLayout;
    public MaterialToolbar secondToolbar;
    public BroadcastReceiver downloadReceiver;
    public UserListAdapter userListAdapter;
    public RecyclerView storiesList;
    public StoryThumbnailAdapter storyThumbnailAdapter;
    public InterstitialAd interstitialAd;
    public TextView noStoriesText, logoutText;
    /**
     * A single final observer instance passed to every fetchUserList call from loadStories. Each
     * response replaces userListAdapter, and an empty tray swaps the list for the no-stories text.
     */
    public final DisposableObserver<UserListResponse> userListObserver = new DisposableObserver<UserListResponse>() {
        @Override
        public void onComplete() {
            // Calling hide() and then setting GONE keeps the indicator out of view and out of the
            // layout whichever way hide() finishes; the same pair appears in every terminal
            // callback of both observers.
            progressIndicator.hide();
            progressIndicator.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            progressIndicator.hide();
            progressIndicator.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onNext(UserListResponse response) {
            // The list is made visible before the adapter is built, so the empty check below is
            // what hides it again.
            userList.setVisibility(View.VISIBLE);

            // A failure while reading items or building the adapter is printed and not rethrown.
            try {
                userListAdapter = new UserListAdapter(InstagramActivity.this, response.getItems(), InstagramActivity.this);
                userList.setAdapter(userListAdapter);
                userListAdapter.notifyDataSetChanged();
            } catch (Exception error) {
                error.printStackTrace();
            }
            // For example, a response with zero items gives a count of 0, so the list goes GONE
            // and noStoriesText becomes VISIBLE.
            if (userListAdapter.getItemCount() == 0) {
                userList.setVisibility(View.GONE);
                noStoriesText.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Receives the story items for one tray user from userListClick. Unlike userListObserver it
     * has no empty check, so a response with no items leaves storiesList visible with nothing in
     * it.
     */
    public final DisposableObserver<StoriesResponse> storiesObserver = new DisposableObserver<StoriesResponse>() {
        @Override
        public void onComplete() {
            Log.d("StoryDebugger", "Inside onComplete");
            progressIndicator.hide();
            progressIndicator.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            progressIndicator.hide();
            progressIndicator.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onNext(StoriesResponse response) {
            storiesList.setVisibility(View.VISIBLE);
            try {
                // A new adapter is built on each response, so the grid shows only the user tapped
                // most recently.
                storyThumbnailAdapter = new StoryThumbnailAdapter(InstagramActivity.this, response.getItems(), InstagramActivity.this);
                storiesList.setAdapter(storyThumbnailAdapter);
                storyThumbnailAdapter.notifyDataSetChanged();
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    };

    /**
     * Swaps the logged-out layout and its fallback toolbar for the app bar and the scrollable
     * logged-in content; both login paths call it just before loadStories.
     */
    public void showContent() {
        notLoggedInLayout.setVisibility(View.GONE);
        secondToolbar.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);

        // Checked for null because findViewById returns null when the id is not in the inflated
        // layout.
        var toolbar = (Toolbar) findViewById(R.id.stories_toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // The toast is shown without reading the intent, so every ACTION_DOWNLOAD_COMPLETE
        // broadcast this receiver gets produces it.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Toast.makeText(InstagramActivity.this, R.string.downloaded, Toast.LENGTH_SHORT).show();
            }
        };
        // Paired with the unregister in onDestroy, which keeps this receiver registered for the
        // activity's whole lifetime.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        // Set up toolbar in case user hasn't logged in
        secondToolbar = findViewById(R.id.stories_toolbar1);
        // This second setSupportActionBar call runs after the first, so when both toolbars exist
        // the support action bar ends up being secondToolbar.
        if (secondToolbar != null) {
            setSupportActionBar(secondToolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (toolbar != null) {
            // Only the first toolbar gets InstagramBackClickListener; the up arrow of the support
            // action bar is handled by onSupportNavigateUp.
            toolbar.setNavigationOnClickListener(new InstagramBackClickListener(this));
        }

        loginButton = findViewById(R.id.stories_login);
        userList = findViewById(R.id.RVUserList);
        storiesList = findViewById(R.id.RVStories);
        logoutText = findViewById(R.id.logoutStories);
        appBarLayout = findViewById(R.id.appBarLayout);
        notLoggedInLayout = findViewById(R.id.userNotLoggedIn);
        loggedInLayout = findViewById(R.id.userLoggedIn);
        progressIndicator = findViewById(R.id.circularProgress);
        noStoriesText = findViewById(R.id.no_stories);
        logoutText.setOnClickListener(new ActionClickListener(InstagramActivity.this, 1));

        // The singleton is kept so loadStories can check it for null, although the fetch calls
        // themselves are static.
        instagramClient = InstagramApiClient.getInstance(InstagramActivity.this);

        AppUtils.createDirectories();

        // GridLayoutManager extends LinearLayoutManager, so with a span count of 1 and the
        // HORIZONTAL orientation set below, the tray becomes a single scrolling row.
        LinearLayoutManager userListLayoutManager = new GridLayoutManager(getApplicationContext(), 1);

        userList.setLayoutManager(userListLayoutManager);
        // Nested scrolling is turned off so the enclosing NestedScrollView does the vertical
        // scrolling rather than each list.
        userList.setNestedScrollingEnabled(false);
        userListLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        loginButton.setOnClickListener(new HashtagOrPickListener(InstagramActivity.this, 2));

        // loadStories fills only the user list, so the stories grid set up below is ready before
        // any tray tap can reach storiesObserver.
        if (AppPreferences.getInstance(InstagramActivity.this).preferences.getBoolean("IsInstaLogin", false)) {
            showContent();
            loadStories();
        }


        // The stories list uses a three-column grid, unlike the single-span user list above.
        LinearLayoutManager storiesLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        storiesList.setLayoutManager(storiesLayoutManager);
        storiesList.setNestedScrollingEnabled(false);
        storiesLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // The initial value is overwritten on both branches below.
        boolean hasPermission = true;
        // From Android 10 (Q) only READ_EXTERNAL_STORAGE is checked; on older versions both WRITE
        // and READ must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        if (!hasPermission) {
            // shouldShowRequestPermissionRationale is true after an earlier denial, and then an
            // explanatory dialog is shown first; otherwise the system prompt is requested directly
            // with code 1002.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                    alert.setTitle(R.string.notification_access_title);
                    alert.setMessage(R.string.storage_permission_required);
                    alert.setPositiveButton(R.string.grant_permission, new DialogClickListener(InstagramActivity.this, 4));
                    alert.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(InstagramActivity.this));
                    alert.setCancelable(false);
                    alert.show();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
            } else {
                // On this path one rationale flag is enough to show the dialog, because either
                // permission may be the one that was denied earlier.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                    alert.setTitle(R.string.notification_access_title);
                    alert.setMessage(R.string.storage_permission_required);
                    alert.setPositiveButton(R.string.grant_permission, new DialogActionListener(InstagramActivity.this, 2));
                    alert.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(InstagramActivity.this));
                    alert.setCancelable(false);
                    alert.show();
                    Log.d("InstagramActivity1212", "Checking Permissions");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // WRITE sits at index 0 and READ at index 1, and onRequestPermissionsResult
                    // reads the results in this order.
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                }
            }
        }
    }

    /**
     * Handles the return from the login screen launched elsewhere with request code 100; the whole
     * body is inside a try, so any exception is printed and not rethrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // For example, code 100 with RESULT_OK and IsInstaLogin true shows the content and
            // loads the tray; a cancelled result or any other code does nothing beyond the super
            // call.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                // The extra is read and not kept, so only the stored login preference decides what
                // happens next.
                data.getStringExtra("key");
                if (AppPreferences.getInstance(InstagramActivity.this).preferences.getBoolean("IsInstaLogin", false)) {
                    showContent();
                    loadStories();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // The null check and the reset to null mean the receiver is unregistered at most once.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow is routed through the same back handling as the system back
        // button.
        onBackPressed();
        return true;
    }

    /**
     * A tap on a user of the tray loads that user's stories into storiesObserver.
     */
    @Override
    public void userListClick(int pos, TrayModel trayModel) {
        // The indicator is made visible before show(), because the observers leave it GONE after
        // each request.
        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicator.show();
        // The cookie has the form "ds_user_id=<user_id>; sessionid=<session_id>"; for example, a
        // stored user_id 42 and session_id abc give "ds_user_id=42; sessionid=abc".
        InstagramApiClient.fetchStories(storiesObserver, trayModel.getId(),
                "ds_user_id=" + AppPreferences.getInstance(InstagramActivity.this).getPreference("user_id")
                        + "; sessionid=" + AppPreferences.getInstance(InstagramActivity.this).getPreference("session_id"));
    }

    /**
     * Starts the tray request; it is called from onCreate and onActivityResult only after
     * IsInstaLogin has been checked.
     */
    public void loadStories() {
        // show() runs before the network check, so the indicator is requested even when the
        // no-connection toast follows.
        progressIndicator.show();
        try {
            // The instance is discarded; it is only created ahead of the static isNetworkAvailable
            // call.
            new AppUtils(InstagramActivity.this);
            if (AppUtils.isNetworkAvailable()) {

                if (instagramClient != null) {
                    // The same cookie format as in userListClick, built from the same two stored
                    // preferences.
                    InstagramApiClient.fetchUserList(userListObserver,
                                    "ds_user_id=" + AppPreferences.getInstance(InstagramActivity.this).getPreference("user_id")
                                            + "; sessionid="
                                            + AppPreferences.getInstance(InstagramActivity.this).getPreference("session_id"));
                }
            } else {
                AppUtils.showToast(InstagramActivity.this, getResources().getString(R.string.no_net_conn));
            }
        } catch (
                Exception e) {
            // An exception from the preferences, the network check or the fetch call is printed
            // and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("InstagramActivity1212", "Catching result");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1002, the code used by both requests in onCreate, is handled; other codes
        // reach only the super call.
        if (requestCode == 1002) {
            Log.d("InstagramActivity1212", String.valueOf(requestCode));
            // On Android 10 and later only READ was requested, so only index 0 is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("InstagramActivity1212", "Catching result inside 10");
                // An interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // The check is negated here, unlike in onCreate, so the settings-worded message
                    // goes with a false result on both paths.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // This positive button goes to SettingsPermissionListener rather than
                        // DialogClickListener, pairing the settings-worded message with its own
                        // handler.
                        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                        alert.setTitle(R.string.notification_access_title);
                        alert.setMessage(R.string.storage_permission_required_settigns);
                        alert.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(InstagramActivity.this));
                        alert.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(InstagramActivity.this));
                        alert.setCancelable(false);
                        alert.show();
                    } else {
                        // Same dialog and listeners as the Android 10 rationale dialog in
                        // onCreate, so a second refusal shows the same prompt again.
                        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                        alert.setTitle(R.string.notification_access_title);
                        alert.setMessage(R.string.storage_permission_required);
                        alert.setPositiveButton(R.string.grant_permission, new DialogClickListener(InstagramActivity.this, 4));
                        alert.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(InstagramActivity.this));
                        alert.setCancelable(false);
                        alert.show();

                    }
                }
            } else {
                Log.d("InstagramActivity1212", "Checking Permissions1");
                // Both entries must be denied before any dialog is shown, so a partial denial,
                // such as only WRITE refused, falls through silently. The indices follow the array
                // requested in onCreate: WRITE at 0 and READ at 1. The length check also skips the
                // empty results of an interrupted request.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    // Both permissions must pass the rationale check to get the plain message.
                    // Otherwise the settings-worded message (storage_permission_required_settigns)
                    // is shown, the same wording the Q path above uses when its check is false.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Same dialog and DialogActionListener as the pre-Android 10 rationale
                        // dialog in onCreate.
                        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                        alert.setTitle(R.string.notification_access_title);
                        alert.setMessage(R.string.storage_permission_required);
                        alert.setPositiveButton(R.string.grant_permission, new DialogActionListener(InstagramActivity.this, 2));
                        alert.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(InstagramActivity.this));
                        alert.setCancelable(false);
                        alert.show();
                        Log.d("InstagramActivity1212", "Checking Permissions3");
                    } else {
                        // The settings-worded fallback, with SettingsPermissionListener on the
                        // positive button as on the Android 10 path.
                        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                        alert.setTitle(R.string.notification_access_title);
                        alert.setMessage(R.string.storage_permission_required_settigns);
                        alert.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(InstagramActivity.this));
                        alert.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(InstagramActivity.this));
                        alert.setCancelable(false);
                        alert.show();
                        Log.d("InstagramActivity1212", "Checking Permissions2");
                    }
                }
            }
        }
    }

}
