/*
 * Runs the reels screen. onCreate binds the views, sets up ads and registers a DownloadManager
 * completion receiver, then either starts an interstitial load or checks storage permission. A
 * pasted link goes through downloadFromUrl, which strips the query and passes a JSON URL, a
 * cookie-style string built from the stored user_id and session_id, and the single rxObserver
 * field to InstagramApiClient.fetchJson. rxObserver parses either a raw items array or a
 * Gson-mapped PostResponse and queues each media URL with AppUtils.downloadFile. A finished
 * download, a granted permission or a resume with permission held reruns LoadMediaTask, which
 * fills mediaFiles or mediaUris off the main thread and swaps a fresh adapter into the grid.
 */
package com.welrarel.statussaver.activity;

import app.handlers.ReelsAdLoadCallback;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.files.RecentReelsAdapter;
import app.files.ReelsAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welrarel.R;

import app.listeners.DownloadClickListener;
import app.listeners.GalleryOrInstagramListener;
import app.listeners.WalkChatOrPermissionListener;
import app.listeners.NavigationClickListener;
import app.listeners.SettingsDialogListener;

import app.media.MediaStoreHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.api.InstagramApiClient;

import app.callbacks.ImageClickListener;
import app.callbacks.ItemLongClickCallback;

import app.dialogs.SettingsPermissionListener;
import app.dialogs.StoragePermissionClickListener;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.models.PostItem;
import app.models.PostItemList;
import app.models.PostResponse;

import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import app.actions.DialogActionListener;
import app.actions.DialogClickListener;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Screen for saving Instagram reels. A pasted link is turned into a JSON request, and each media
 * URL in the reply is downloaded under /Welrarel/Reels/. The grid below lists what is already saved
 * there.
 */
public class ReelsDownload extends AppCompatActivity implements ImageClickListener, ItemLongClickCallback {
    public final String logTag = "ReelsDebugging";
    public ReelsAdapter mediaAdapter;
    public RecentReelsAdapter mediaUriAdapter;
    public RecyclerView reelsRecycler;
    /**
     * LoadMediaTask writes mediaFiles or mediaUris depending on the Android version, and
     * onItemClick forwards mediaFiles as it stands.
     */
    public ArrayList<File> mediaFiles;
    public ArrayList<Uri> mediaUris;
    public LinearLayout emptyView;
    public ImageView downloadButton;
    public TextInputEditText linkInput;
    public Button pasteButton, openInstagramButton;
    public TextView seeAllText;
    public RelativeLayout downloadLayout;
    public ClipboardManager clipboardManager;
    public BroadcastReceiver downloadReceiver;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public InstagramApiClient downloader;
    /**
     * The video URL being handed to downloadFile; it is cleared to "" after each use.
     */
    public String pendingUrl;

    /**
     * One observer instance receives every fetchJson reply for the life of the activity and is
     * disposed in onDestroy. Each of onNext, onError and onComplete hides the progress dialog that
     * downloadFromUrl opened.
     */
    public final DisposableObserver<JsonObject> rxObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject json) {
            AppUtils.hideProgressDialog();
            try {
                // The reply shape is chosen by a substring test on its serialized text. Any
                // occurrence of the text items, wherever it appears, selects the raw JSONObject
                // path, and anything else is mapped to PostResponse with Gson.
                if (json.toString().contains("items")) {
                    JSONObject root = new JSONObject(json.toString());
                    JSONArray items = root.getJSONArray("items");
                    // Each entry is handled on its own, so a reply with three items makes three
                    // downloadFile calls into the same folder, and the link field is cleared after
                    // each one.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // A photo has no video_versions; its first image candidate is saved.
                        if (!item.has("video_versions")) {
                            // The URL is read from image_versions2.candidates[0].url. A missing
                            // key throws JSONException, which the outer catch only prints, and any
                            // items before it have already been queued by then.
                            String url = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            AppUtils.downloadFile(ReelsDownload.this, url, "/Welrarel/Reels/", getPngFileName(url));
                            linkInput.setText("");
                            continue;
                        }
                        // Only the first video_versions entry is used.
                        String videoUrl = item.getJSONArray("video_versions").getJSONObject(0).getString("url");
                        AppUtils.hideProgressDialog();
                        AppUtils.downloadFile(ReelsDownload.this, videoUrl, "/Welrarel/Reels/", getMp4FileName(videoUrl));
                        pendingUrl = "";
                        linkInput.setText("");
                    }
                } else {
                    // Fields are reached through getData().getMedia(). A null at either step
                    // throws NullPointerException, and the catch below swallows it.
                    Type type = new ReelsResponseTypeToken().getType();
                    PostResponse response = new Gson().fromJson(json.toString(), type);
                    PostItemList list = response.getData().getMedia().getCarousel();
                    // A non-null carousel means a multi-item post. Otherwise the media object
                    // itself is a single video or a single image.
                    if (list != null) {
                        List<PostItem> items = list.getItems();
                        // isVideo on each node picks the branch, so a mixed post saves its videos
                        // and its images in one pass.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getNode().isVideo()) {
                                String videoUrl = items.get(i).getNode().getVideoUrl();
                                pendingUrl = videoUrl;
                                AppUtils.downloadFile(ReelsDownload.this, videoUrl, "/Welrarel/Reels/", getMp4FileName(videoUrl));
                                linkInput.setText("");
                                pendingUrl = "";
                            } else {
                                // For an image node the last entry of getImages() is used. For
                                // example, a list of three image entries yields index 2.
                                String url = items.get(i).getNode().getImages().get(items.get(i).getNode().getImages().size() - 1).getUrl();
                                AppUtils.downloadFile(ReelsDownload.this, url, "/Welrarel/Reels/", getPngFileName(url));
                                linkInput.setText("");
                            }
                        }
                        // Returning here skips the trailing setText. Each loop step has already
                        // cleared the field, but an empty items list downloads nothing and leaves
                        // the link in place.
                        return;
                    } else if (response.getData().getMedia().isVideo()) {
                        String videoUrl = response.getData().getMedia().getVideoUrl();
                        pendingUrl = videoUrl;
                        AppUtils.downloadFile(ReelsDownload.this, videoUrl, "/Welrarel/Reels/", getMp4FileName(videoUrl));
                        pendingUrl = "";
                    } else {
                        // The same last-entry rule as for carousel images applies to a single
                        // image.
                        String url = response.getData().getMedia().getImages().get(response.getData().getMedia().getImages().size() - 1).getUrl();
                        AppUtils.downloadFile(ReelsDownload.this, url, "/Welrarel/Reels/", getPngFileName(url));
                    }
                    linkInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable error) {
            // Any Throwable from upstream, whatever its cause, ends in the login dialog once the
            // progress dialog is hidden.
            AppUtils.hideProgressDialog();
            AppUtils.showLoginDialog(ReelsDownload.this);
        }

        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog();
            // Subscribers skip ads entirely. For everyone else toggleAdCounter is called on every
            // completion, and only a return of 0 starts an interstitial load. Here showAfterLoad
            // is passed as false, unlike the true passed from onCreate.
            if (!AppUtils.isSubscribed(ReelsDownload.this)) {
                if (AppUtils.toggleAdCounter(ReelsDownload.this) == 0) {
                Log.d(logTag, "*Requesting AD*");
                    Boolean showAfterLoad = false;
                    AdRequest adRequest = new AdRequest.Builder().build();
         
                    InterstitialAd.load(ReelsDownload.this, getString(R.string.interstitial_ad_id), adRequest, new ReelsAdLoadCallback(ReelsDownload.this, showAfterLoad));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reels_download);

        Toolbar toolbar = findViewById(R.id.reels_download_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // requireNonNull fails at once if setSupportActionBar left no action bar.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        bannerAd = findViewById(R.id.reelsBanner);
        downloadLayout = findViewById(R.id.reelsDownloadLayout);

        // Subscribers get the banner view removed from downloadLayout instead of having an ad
        // loaded into it, and bannerAd still refers to the detached view.
        if (!AppUtils.isSubscribed(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } else {
            downloadLayout.removeView(bannerAd);
        }

        downloadButton = findViewById(R.id.reels_download);
        linkInput = findViewById(R.id.reels_link);
        pasteButton = findViewById(R.id.reels_link_pasted);
        openInstagramButton = findViewById(R.id.openInstagramReels);
        reelsRecycler = findViewById(R.id.recentReelsRecycler);
        reelsRecycler.setLayoutManager(new GridLayoutManager(this, AppUtils.calculateColumnCount(96.0F, getApplicationContext())));
        seeAllText = findViewById(R.id.seeAllReels);
        emptyView = findViewById(R.id.no_reels);
        // downloadFromUrl tests this reference for null before any request and shows the
        // went_wrong toast when it is null.
        downloader = InstagramApiClient.getInstance(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Refresh the recent list whenever a download finishes
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadMedia();
                Toast.makeText(ReelsDownload.this, R.string.downloaded, Toast.LENGTH_SHORT).show();
            }
        };
        // This is paired with unregisterReceiver in onDestroy, so every completion broadcast
        // received while the activity exists rescans the folder and shows a toast.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // When toggleAdCounter returns 0 for a non-subscriber, an ad progress dialog is shown and
        // the interstitial loads with showAfterLoad set to true. On that path this method never
        // calls checkStoragePermission itself, although onResume still fills the grid if
        // permission is already held. Every other case checks permission right away.
        if (!AppUtils.isSubscribed(ReelsDownload.this)) {
            if (AppUtils.toggleAdCounter(ReelsDownload.this) == 0) {
                AppUtils.showAdProgressDialog(ReelsDownload.this);
                Log.d(logTag, "*Requesting AD*");
                Boolean showAfterLoad = true;
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(ReelsDownload.this, getString(R.string.interstitial_ad_id), adRequest, new ReelsAdLoadCallback(this, showAfterLoad));

            } else {
                checkStoragePermission();
            }
        } else {           
            checkStoragePermission();
        }

        downloadButton.setOnClickListener(new DownloadClickListener(4, this));
        seeAllText.setOnClickListener(new NavigationClickListener(this, 1));
        pasteButton.setOnClickListener(new app.listeners.DialogActionListener(this, 2));
        openInstagramButton.setOnClickListener(new GalleryOrInstagramListener(this, 1));
    }

    /**
     * Checks run in order: network, then the client, then URL parsing, and the first failure shows
     * its own toast. The progress dialog opened here is closed by rxObserver or by the URL failure
     * branch.
     */
    public void downloadFromUrl(String url) {
        new AppUtils(this);
        if (AppUtils.isNetworkAvailable()) {
            if (downloader != null) {
                AppUtils.showProgressDialog(this);
                String instaDownloadUrl = "";
                URI uri;

                try {
                    uri = new URI(url);
                    // Rebuild the link without its query string
                    URI uriBase = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
                    instaDownloadUrl = uriBase.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(this, getResources().getString(R.string.enter_valid_url));
                    AppUtils.hideProgressDialog();
                    return;
                }
                // Ask for the post's JSON instead of its page
                try {
                    requestReelJson(instaDownloadUrl + "?__a=1&__d=dis");
                } catch (Exception e) {
                    // Exceptions raised while starting the request are only printed, and no toast
                    // is shown for them.
                    e.printStackTrace();
                }
            } else {
                AppUtils.showToast(this, getResources().getString(R.string.went_wrong));
            }
        } else {
            AppUtils.showToast(this, getResources().getString(R.string.no_net_conn));

        }
    }

    /**
     * The cookie string is read from AppPreferences on every call. For example, user_id 42 and
     * session_id s1 produce ds_user_id=42; sessionid=s1, and the reply is delivered to rxObserver.
     */
    public void requestReelJson(String url) {
        downloader.fetchJson(rxObserver, url, "ds_user_id=" + AppPreferences.getInstance(ReelsDownload.this).getPreference("user_id") +
                "; sessionid=" + AppPreferences.getInstance(ReelsDownload.this).getPreference("session_id"));

    }

    public String getPngFileName(String url) {
        try {
            URL link = new URL(url);
            File file = new File(link.getPath());
            return file.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    /**
     * Same rule as getPngFileName, except that the timestamp fallback gets .mp4.
     */
    public String getMp4FileName(String url) {
        try {
            URL link = new URL(url);
            File file = new File(link.getPath());
            return file.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * From Android 10 on, READ_EXTERNAL_STORAGE alone is enough, while earlier versions need both
     * it and WRITE_EXTERNAL_STORAGE.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            int writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            return writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * When permission is held, the grid loads at once. Otherwise the system is asked directly when
     * no rationale is due, which covers the first request, and a non-cancelable explanation dialog
     * appears when one is due. The system's answer arrives in onRequestPermissionsResult under
     * request code 1002.
     */
    public void checkStoragePermission() {
        if (!hasStoragePermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                    builder.setTitle(R.string.notification_access_title);
                    builder.setMessage(R.string.storage_permission_required);
                    builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                    builder.setNegativeButton(R.string.cancel_permission, new SettingsDialogListener(this, 4));
                    builder.setCancelable(false);
                    builder.show();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // requestPermissions exists only from M. Below M storage permissions are
                    // granted at install, so hasStoragePermission has normally already returned
                    // true there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    }
                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                    builder.setTitle(R.string.notification_access_title);
                    builder.setMessage(R.string.storage_permission_required);
                    builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                    builder.setNegativeButton(R.string.cancel_permission, new WalkChatOrPermissionListener(6, this));
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        } else {
            loadMedia();
        }
    }

    public void loadMedia() {
        new LoadMediaTask(this).execute();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(ReelsDownload.this, FullViewActivity.class);
        intent.putExtra("ImageDataFile", mediaFiles);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002, the code used by checkStoragePermission, is handled, and other
        // codes are ignored.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 on, the first result decides. A denial with no rationale due, as
                // the system reports once the user has chosen not to be asked again, opens a
                // dialog that leads to settings. A denial with a rationale due offers to ask
                // again, and an empty result array falls through to loadMedia.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required_settigns);
                        builder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 5));
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required);
                        builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogActionListener(this, 3));
                        builder.setCancelable(false);
                        builder.show();
                    }
                } else {
                    loadMedia();
                }
            } else {
                // Below Android 10 a dialog appears only when both results are denied. A single
                // denial, a full grant or an empty array all fall through to loadMedia.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required_settigns);
                        builder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 5));
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required);
                        builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogClickListener(this, 5));
                        builder.setCancelable(false);
                        builder.show();
                    }
                } else {
                    loadMedia();
                }
            }
        }
    }

    /**
     * Scans the folder off the main thread, then rebuilds the adapter on the main thread. The
     * results pass through the activity's mediaUris and mediaFiles fields rather than through the
     * task's result value.
     */
    public class LoadMediaTask extends AsyncTask<Void, Void, Void> {
        public final WeakReference<ReelsDownload> activityRef;

        public LoadMediaTask(ReelsDownload activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MediaStoreHelper mediaStoreHelper = new MediaStoreHelper(activityRef.get());
            // Only Android 10 exactly queries MediaStore, using a LIKE pattern on the
            // Pictures/Welrarel/Reels path. Every other version lists files in AppUtils.reelsDir.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                mediaUris = mediaStoreHelper.queryUris("%Pictures/Welrarel/Reels%");
            } else {
                mediaFiles = MediaStoreHelper.queryFiles(AppUtils.reelsDir);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // A new adapter is created on every run rather than the old one being updated, so
                // each reload rebinds the whole grid.
                mediaUriAdapter = new RecentReelsAdapter(activityRef.get(), mediaUris);
                reelsRecycler.setAdapter(mediaUriAdapter);
                // An empty result shows emptyView and makes the grid INVISIBLE, which keeps its
                // layout space. The return skips the two lines at the end that restore the
                // opposite state.
                if (mediaUriAdapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    reelsRecycler.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                // The activity is passed three times: as the context and as the two callback
                // interfaces it implements, so adapter events reach onItemClick and onListEmpty.
                mediaAdapter = new ReelsAdapter(activityRef.get(), mediaFiles, activityRef.get(), activityRef.get());
                reelsRecycler.setAdapter(mediaAdapter);
                if (mediaAdapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    reelsRecycler.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            emptyView.setVisibility(View.INVISIBLE);
            reelsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListEmpty() {
        loadMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the observer stops late replies from reaching this activity's views. The
        // receiver is nulled after unregistering, so a second pass skips it.
        rxObserver.dispose();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen triggers a rescan, but only when permission is already held,
        // so resuming never opens a permission prompt.
        if (hasStoragePermission()) {
            loadMedia();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus, the field is overwritten from the clipboard, which
        // replaces anything the user typed.
        if (hasFocus) {
            pasteFromClipboard();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    // Puts an Instagram link from the clipboard into the link field
    public void pasteFromClipboard() {
        try {
            // The field is cleared first, so it stays empty unless the clipboard text contains
            // instagram.com. With an empty clipboard getPrimaryClipDescription returns null, and
            // the exception that follows is caught, leaving the field empty.
            linkInput.setText("");
            if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clip = clipboardManager.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                if (item.getText().toString().contains("instagram.com")) {
                    linkInput.setText(item.getText().toString());
                }
            } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                linkInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
