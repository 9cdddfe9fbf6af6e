/*
 * Shows an Instagram user's profile and saves their full-size picture. onCreate builds a request
 * URL from the username or pk extra, depending on whether cookies are stored. fetchProfile sends
 * that URL with a cookie header through apiClient, and the reply goes to responseObserver. The
 * observer fills the name, bio, counts and two image views from either of two response shapes,
 * then hides the progress bar when the stream ends. Saving reads the bitmap shown in profileImage
 * and writes it with SaveProfilePicTask on a new thread; for subscribers, hideLoginPrompt removes
 * the cover and enables saving.
 */
package com.welrarel.profiledownloader;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.welrarel.R;

import app.api.InstagramApiClient;
import app.hashtag.ClickHandler;
import app.hashtag.DialogButtonListener;
import app.listeners.AccessClickListener;
import app.listeners.DownloadClickListener;
import app.listeners.WalkChatOrPermissionListener;
import app.listeners.SettingsDialogListener;
import app.binding.ProfileBaseBinding;
import app.dialogs.SettingsCancelListener;
import app.dialogs.SettingsPermissionListener;
import app.dialogs.StoragePermissionClickListener;
import app.search.SaveProfilePicTask;
import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import java.util.Objects;

import org.json.JSONArray;
import io.reactivex.observers.DisposableObserver;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class ProfileDownloaderMain extends AppCompatActivity {
    /**
     * Set in onCreate and used by the observer and helper methods whenever they touch views.
     */
    public ProfileBaseBinding binding;
    public InstagramApiClient apiClient;
    public final String debuggingProfile = "ProfPicDebugging";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_downloader_main);
        setSupportActionBar(binding.toolbar);  // Set the toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // apiClient must be set here, before the fetchProfile call below uses it.
        apiClient = InstagramApiClient.getInstance(this);


        binding.retryButton.setOnClickListener(new AccessClickListener(2, this));
        binding.saveButton.setOnClickListener(new DownloadClickListener(2, this));

        binding.progressBar.show();

        // Cookies count as present when the stored Cookies preference is a non-empty string.
        boolean cookiesExist = !AppPreferences.getInstance(ProfileDownloaderMain.this).getPreference("Cookies").isEmpty();

        String apiUrl;

        // without saved cookies the public web endpoint is used, else the app API
        if (!cookiesExist) {
            // Username foo gives the path /foo/?__a=1 on the web host, and pk 123 gives
            // /api/v1/users/123/info/; ProfileSearchActivity puts both extras.
            apiUrl = "https://www.instagram.com/" + getIntent().getStringExtra("username") + "/?__a=1";
        } else {
            apiUrl = "https://i.instagram.com/api/v1/users/" + getIntent().getStringExtra("pk") + "/info/";
        }

        // The request goes out before the subscription check, so a subscriber's prompt is removed
        // while the profile is still loading.
        fetchProfile(apiUrl);

        if (AppUtils.isSubscribed(ProfileDownloaderMain.this)) {
            hideLoginPrompt();
        }

        binding.watchAdButton.setOnClickListener(new ClickHandler(1, ProfileDownloaderMain.this));


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // From API 29 request 1002 carries one result; below it, and for any other request code,
        // the result is read as two results, indexed [0] and [1].
        if (requestCode == 1002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // The length check covers an empty array, which Android returns when the request is
            // interrupted; an empty result skips the dialogs and saves.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // shouldShowRequestPermissionRationale is true after an ordinary denial and false
                // once the user has chosen not to be asked again. This branch therefore covers an
                // ordinary denial and the else branch a denial the system won't prompt for again,
                // each with its own message and listeners.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(ProfileDownloaderMain.this);
                    alertDialog.setTitle(R.string.notification_access_title);
                    alertDialog.setMessage(R.string.storage_permission_required);
                    alertDialog.setPositiveButton(R.string.grant_permission, new WalkChatOrPermissionListener(3, ProfileDownloaderMain.this));
                    alertDialog.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(2, ProfileDownloaderMain.this));
                    // not cancelable
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(ProfileDownloaderMain.this);
                    alertDialog.setTitle(R.string.notification_access_title);
                    alertDialog.setMessage(R.string.storage_permission_required_settigns);
                    alertDialog.setPositiveButton(R.string.grant_permission, new SettingsDialogListener(ProfileDownloaderMain.this, 2));
                    alertDialog.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(ProfileDownloaderMain.this));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            } else {
                saveProfilePicture();
            }

        } else {
            // A dialog appears only when both results are denied; with {DENIED, GRANTED}, or with
            // fewer than two results, the condition fails and the picture is saved.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                // The first dialog needs a rationale for both permissions; if either returns
                // false, the settings-message dialog is shown instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        ActivityCompat.shouldShowRequestPermissionRationale(ProfileDownloaderMain.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(ProfileDownloaderMain.this);
                    alertDialog.setTitle(R.string.notification_access_title);
                    alertDialog.setMessage(R.string.storage_permission_required);
                    alertDialog.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(ProfileDownloaderMain.this));
                    alertDialog.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(ProfileDownloaderMain.this));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(ProfileDownloaderMain.this);
                    alertDialog.setTitle(R.string.notification_access_title);
                    alertDialog.setMessage(R.string.storage_permission_required_settigns);
                    alertDialog.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(ProfileDownloaderMain.this));
                    alertDialog.setNegativeButton(R.string.cancel_permission, new SettingsCancelListener(ProfileDownloaderMain.this));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            } else {
                saveProfilePicture();
            }
        }

    }

    public void saveProfilePicture() {
        // The cast needs profileImage to hold a BitmapDrawable, so saving works once the image
        // loaded by responseObserver is showing. The bitmap is read on the calling thread, and
        // only the write runs on the new thread.
        Bitmap bm = ((BitmapDrawable) binding.profileImage.getDrawable()).getBitmap();

        // A new thread for each call keeps the save off the UI thread.
        Thread saveThread = new Thread(new SaveProfilePicTask(ProfileDownloaderMain.this, bm));
        saveThread.start();
    }


    /**
     * One transformation instance is reused for every circular load into profilePic.
     */
    public final CropCircleTransformation circleCrop = new CropCircleTransformation();

    public void hideLoginPrompt() {
        // The cover and the ad button are removed from mainLayout, not just hidden, for the life
        // of this activity, and the save button is enabled at the same time.
        binding.mainLayout.removeView(binding.watchAdButton);
        binding.mainLayout.removeView(binding.nonPremiumCover);
        binding.saveButton.setEnabled(true);
    }


    /**
     * Receives the profile reply passed to apiClient.execute; onNext fills the views and the
     * terminal callbacks hide the progress bar.
     */
    public final DisposableObserver<JsonObject> responseObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject jsonObject) {
            Log.d("DebuggingProfile", String.valueOf(jsonObject));
            try {
                // The Gson object is turned to text and parsed again as org.json, so every lookup
                // after this throws on a missing key.
                JSONObject obj = new JSONObject(jsonObject.toString());
                // A graphql key marks the web endpoint's shape, with counts nested in edge_*
                // objects; otherwise the reply is read as a user object with flat counts.
                if (obj.has("graphql")) {
                    JSONObject graphql = obj.getJSONObject("graphql");
                    JSONObject userObject = graphql.getJSONObject("user");
                    JSONObject following = userObject.getJSONObject("edge_follow");
                    JSONObject followers = userObject.getJSONObject("edge_followed_by");
                    JSONObject posts = userObject.getJSONObject("edge_owner_to_timeline_media");
                    String profilePicUrl = userObject.getString("profile_pic_url_hd");
                    // The same HD URL is loaded twice: circle-cropped into profilePic for display,
                    // and uncropped into profileImage, which saveProfilePicture reads.
                    RequestCreator creator = Picasso.get().load(profilePicUrl);
                    creator.transform(circleCrop);
                    creator.into(binding.profilePic);
                    Picasso.get().load(userObject.getString("profile_pic_url_hd")).into(binding.profileImage);
                    binding.nameText.setText(userObject.getString("full_name"));
                    binding.bioText.setText(userObject.getString("biography"));
                    // The count is read as a string and suffixed, so a count of 250 shows as 250
                    // Following.
                    binding.followText.setText(following.getString("count") + " Following");
                    binding.followedText.setText(followers.getString("count") + " Followers");
                    binding.postsText.setText(posts.getString("count") + " Posts");
                } else {

                    String fullName = obj.getJSONObject("user").getString("full_name");
                    String biography = obj.getJSONObject("user").getString("biography");
                    String followers = obj.getJSONObject("user").getString("follower_count");
                    String following = obj.getJSONObject("user").getString("following_count");
                    String posts = obj.getJSONObject("user").getString("media_count");
                    String profilePicCroppedUrl = obj.getJSONObject("user").getString("profile_pic_url");
                    //Download cropped picture instantly
                    RequestCreator creator = Picasso.get().load(profilePicCroppedUrl);
                    creator.transform(circleCrop);
                    creator.into(binding.profilePic);
                    // hd_profile_pic_url_info is preferred; without it, the last entry of
                    // hd_profile_pic_versions is taken, e.g. index 2 of a three-entry array. An
                    // empty array gives index -1, which throws into the catch.
                    String profilePicUrl;
                    if (!obj.getJSONObject("user").has("hd_profile_pic_url_info")) {
                        JSONArray array = obj.getJSONObject("user").getJSONArray("hd_profile_pic_versions");
                        JSONObject json = obj.getJSONObject("user").getJSONArray("hd_profile_pic_versions").getJSONObject(array.length() - 1);
                        profilePicUrl = json.getString("url");
                    } else {
                        profilePicUrl = obj.getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url");
                    }
                    Picasso.get().load(profilePicUrl).into(binding.profileImage);
                    binding.nameText.setText(fullName);
                    binding.bioText.setText(biography);
                    binding.followText.setText(following + " Following");
                    binding.followedText.setText(followers + " Followers");
                    binding.postsText.setText(posts + " Posts");
                }



            } catch (Exception e) {
                // A missing key stops the remaining fields from being filled, and fields already
                // set stay as they are; the user is told.
                e.printStackTrace();
                AppUtils.showToast(ProfileDownloaderMain.this, getResources().getString(R.string.went_wrong));
            }
        }

        @Override
        public void onComplete() {
            // hide() plus GONE also takes the bar out of the layout.
            binding.progressBar.hide();
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            binding.progressBar.hide();
            binding.progressBar.setVisibility(View.GONE);
            // Exceptions thrown while parsing are caught inside onNext, so they never arrive here;
            // this path handles a failed request by asking the user to log in.
            AppUtils.showLoginDialog(ProfileDownloaderMain.this);
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as back and returns true to mark it as handled.
        onBackPressed();
        return true;
    }


    public void fetchProfile(String apiUrl) {

        // Builds the cookie header value, so user_id 42 and session_id abc give ds_user_id=42;
        // sessionid=abc.
        String cookies = "ds_user_id=" + AppPreferences.getInstance(ProfileDownloaderMain.this).getPreference("user_id") + "; sessionid=" + AppPreferences.getInstance(ProfileDownloaderMain.this).getPreference("session_id");

        // The reply is handled by responseObserver rather than returned from this method.
        apiClient.execute(responseObserver, apiUrl, cookies);
    }

}
