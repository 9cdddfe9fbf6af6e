/*
 * Lets the user download Instagram media by link and lists what has already been saved.
 * loadFromUrl takes a link, drops its query and hands it to fetchUrl, which sends it with cookies
 * from AppPreferences through InstagramApiClient. The single shared observer parses the JSON reply
 * and queues each photo or video with AppUtils.downloadFile into the Igtv folder. A
 * DownloadManager completion broadcast, a permission grant or a resume with access held reloads
 * the recent-downloads grid through LoadDownloadsTask, which fills downloadedFiles or
 * downloadedUris in the background before binding an adapter. Users who are not subscribed see a
 * banner and, when AppUtils.toggleAdCounter returns 0, an interstitial.
 */
package com.welrarel.statussaver.activity;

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

import app.actions.DialogActionListener;
import app.api.InstagramApiClient;
import app.dialogs.SettingsPermissionListener;
import app.dialogs.StoragePermissionClickListener;
import app.files.RecentReelsAdapter;
import app.files.ReelsAdapter;
import app.handlers.IgtvAdLoadCallback;
import app.handlers.ClickDispatcher;
import hashtag.ActionClickListener;
import app.hashtag.DialogButtonListener;
import hashtag.PasteClickListener;
import app.callbacks.ImageClickListener;
import app.callbacks.ItemLongClickCallback;
import app.listeners.WalkChatOrPermissionListener;
import app.listeners.SettingsDialogListener;
import app.listeners.ViewActionListener;
import app.media.MediaStoreHelper;
import app.models.PostItem;
import app.models.PostItemList;
import app.models.PostResponse;
import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welrarel.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the item-click and list-empty callbacks that ReelsAdapter receives in
 * LoadDownloadsTask.onPostExecute.
 */
public class IGTVDownload extends AppCompatActivity implements ImageClickListener, ItemLongClickCallback {

    /**
     * Created once in the constructor and reused by every fetchUrl call. onDestroy disposes it so
     * no reply reaches the activity afterwards.
     */
    public final DisposableObserver<JsonObject> observer;
    public final String logTag = "IGTVDebugMode";
    public RecyclerView recentReelsRecycler;
    public ReelsAdapter fileAdapter;
    public RecentReelsAdapter uriAdapter;
    public TextInputEditText linkInput;
    public TextView seeAllText;
    /**
     * Holds the video URL being queued and is reset to an empty string right after each download
     * call.
     */
    public String pendingUrl;
    public Button pasteButton, openInstagramButton;
    public ClipboardManager clipboardManager;
    public LinearLayout noReelsLayout;
    public BroadcastReceiver downloadReceiver;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public InstagramApiClient apiClient;
    /**
     * Filled by LoadDownloadsTask on every level except Android 10, and read by ReelsAdapter and
     * onItemClick.
     */
    public ArrayList<File> downloadedFiles;
    /**
     * Filled instead of downloadedFiles on Android 10 exactly, and read by RecentReelsAdapter.
     */
    public ArrayList<Uri> downloadedUris;
    public ImageView downloadButton;
    public RelativeLayout igtvLayout;

    public IGTVDownload() {
        this.observer = new DisposableObserver<JsonObject>() {

            @Override
            public void onNext(JsonObject response) {
                AppUtils.hideProgressDialog();
                try {
                    // The check is a substring match on the whole serialized reply, so the word
                    // items appearing anywhere in it picks this org.json path. Any other reply is
                    // mapped with Gson.
                    if (response.toString().contains("items")) {
                        JSONObject obj = new JSONObject(response.toString());
                        JSONArray items = obj.getJSONArray("items");

                        // Each entry is queued separately, so a multi-item reply starts one
                        // download per entry. An exception on any entry ends the loop, and the
                        // remaining entries are not queued.
                        for (int i = 0; i < items.length(); i++) {
                            // A photo has no video_versions; its first image candidate is saved.
                            if (!items.getJSONObject(i).has("video_versions")) {
                                String imageUrl = items.getJSONObject(i).getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                                AppUtils.downloadFile(IGTVDownload.this, imageUrl, "/Welrarel/Igtv/", getImageFileName(imageUrl));
                                linkInput.setText("");
                                continue;
                            }
                            // Only the first video version of an entry is downloaded.
                            JSONArray videoVersions = (items.getJSONObject(i)).getJSONArray("video_versions");
                            JSONObject firstVersion = videoVersions.getJSONObject(0);
                            String videoUrl = firstVersion.getString("url");
                            AppUtils.hideProgressDialog();
                            AppUtils.downloadFile(IGTVDownload.this, videoUrl, "/Welrarel/Igtv/", getVideoFileName(videoUrl));
                            pendingUrl = "";
                            linkInput.setText("");
                        }
                    } else {
                        Log.e("onNext: ", response.toString());
                        // The Gson path reads the media object. A non-null carousel means several
                        // items; otherwise the media itself is a single photo or video.
                        Type type = new FeedResponseTypeToken().getType();
                        PostResponse postResponse = new Gson().fromJson(response.toString(), type);
                        PostItemList items = postResponse.getData().getMedia().getCarousel();

                        if (items != null) {
                            List<PostItem> postItems = items.getItems();
                            for (int j = 0; j < postItems.size(); j++) {
                                if (postItems.get(j).getNode().isVideo()) {
                                    pendingUrl = postItems.get(j).getNode().getVideoUrl();
                                    AppUtils.downloadFile(IGTVDownload.this, pendingUrl, "/Welrarel/Igtv/", getVideoFileName(pendingUrl));
                                    linkInput.setText("");
                                    pendingUrl = "";
                                } else {
                                    // Photos take the last entry of getImages(). For example, with
                                    // three images, index 2 is used.
                                    String imageUrl = postItems.get(j).getNode().getImages().get(postItems.get(j).getNode().getImages().size() - 1).getUrl();
                                    AppUtils.downloadFile(IGTVDownload.this, imageUrl, "/Welrarel/Igtv/", getImageFileName(imageUrl));
                                    linkInput.setText("");
                                }
                            }
                        } else {

                            // Single media without a carousel is handled the same way: the video
                            // URL if it is a video, else the last image.
                            if (postResponse.getData().getMedia().isVideo()) {
                                pendingUrl = postResponse.getData().getMedia().getVideoUrl();
                                AppUtils.downloadFile(IGTVDownload.this, pendingUrl, "/Welrarel/Igtv/", getVideoFileName(pendingUrl));
                                pendingUrl = "";
                                linkInput.setText("");
                            } else {
                                String imageUrl = postResponse.getData().getMedia().getImages().get(postResponse.getData().getMedia().getImages().size() - 1).getUrl();
                                AppUtils.downloadFile(IGTVDownload.this, imageUrl, "/Welrarel/Igtv/", getImageFileName(imageUrl));
                                linkInput.setText("");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Every failure of the fetch, whatever its cause, ends in the login dialog.
                AppUtils.hideProgressDialog();
                AppUtils.showLoginDialog(IGTVDownload.this);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Non-subscribers whose counter comes back 0 get an interstitial loaded with
                // showOnLoad false, unlike the true passed from onCreate.
                AppUtils.hideProgressDialog();
                if (!AppUtils.isSubscribed(IGTVDownload.this)) {
                    if (AppUtils.toggleAdCounter(IGTVDownload.this) == 0) {
                        Boolean showOnLoad = false;
                        Log.d(logTag, "*Requesting AD*");

                        AdRequest request = new AdRequest.Builder().build();
                        InterstitialAd.load(
                                IGTVDownload.this,
                                getString(R.string.interstitial_ad_id),
                                request,
                                new IgtvAdLoadCallback(IGTVDownload.this, showOnLoad));
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_igtvdownload);


        Toolbar toolbar = findViewById(R.id.reels_download_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        bannerAd = findViewById(R.id.IGTVBanner);
        igtvLayout = findViewById(R.id.IGTVLayout);
        // Subscribers have the banner removed from igtvLayout. Others load one banner request per
        // creation.
        if (!AppUtils.isSubscribed(this)) {

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
        else {
            igtvLayout.removeView(bannerAd);
        }


        downloadButton = findViewById(R.id.reels_download);
        linkInput = findViewById(R.id.reels_link);
        pasteButton = findViewById(R.id.reels_link_pasted);
        openInstagramButton = findViewById(R.id.openInstagramReels);
        recentReelsRecycler = findViewById(R.id.recentReelsRecycler);
        recentReelsRecycler.setLayoutManager(new GridLayoutManager(this, AppUtils.calculateColumnCount(96, getApplicationContext())));
        seeAllText = findViewById(R.id.seeAllReels);
        noReelsLayout = findViewById(R.id.no_reels);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Each completion broadcast reloads the grid and shows a toast. The download id in the
        // intent is not read, so any completion delivered to this receiver triggers it.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                loadDownloads();
                Toast.makeText(IGTVDownload.this, R.string.downloaded, Toast.LENGTH_SHORT).show();
            }
        };

        // Registered here and unregistered in onDestroy, so the receiver spans the activity's
        // whole lifetime.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        apiClient = InstagramApiClient.getInstance(this);
        AppUtils.createDirectories();
        // When the counter returns 0, a progress dialog is shown and the interstitial is loaded
        // with showOnLoad true, and checkStoragePermission is not called on that path. onResume
        // still loads the grid if access is held. Subscribers and other counter values go straight
        // to the permission check.
        if (!AppUtils.isSubscribed(this)) {

            if (AppUtils.toggleAdCounter(this) == 0) {
                AppUtils.showAdProgressDialog(this);

                Boolean showOnLoad = true;
                Log.d(logTag, "*Requesting AD*");
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(
                        this,
                        getString(R.string.interstitial_ad_id),
                        request,
                        new IgtvAdLoadCallback(this, showOnLoad));
            } else
                checkStoragePermission();
        } else
            checkStoragePermission();

        downloadButton.setOnClickListener(new ActionClickListener(1, this));
        pasteButton.setOnClickListener(new PasteClickListener(2, this));
        openInstagramButton.setOnClickListener(new ClickDispatcher(0, this));
        seeAllText.setOnClickListener(new ViewActionListener(this, 2));


    }

    /**
     * Builds the cookie string ds_user_id=<user_id>; sessionid=<session_id> from the stored
     * preferences and passes it with the URL to InstagramApiClient. The reply is delivered to the
     * shared observer.
     */
    public void fetchUrl(String url) {
        String cookies = "ds_user_id=" + AppPreferences.getInstance(IGTVDownload.this).getPreference("user_id")
                + "; sessionid=" + AppPreferences.getInstance(IGTVDownload.this).getPreference("session_id");

        InstagramApiClient.fetch(observer, url, cookies);
    }

    /**
     * Loads the grid at once when access is held. Otherwise it asks the system directly when no
     * rationale is pending, or first shows a non-cancelable explanatory dialog. Below Android 6
     * nothing is requested.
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
                    builder.setNegativeButton(R.string.cancel_permission, new DialogActionListener(this, 1));
                    builder.setCancelable(false);
                    builder.show();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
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
                    builder.setPositiveButton(R.string.grant_permission, new DialogButtonListener(3, this));
                    builder.setNegativeButton(R.string.cancel_permission, new DialogActionListener(this, 1));
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        } else {
            loadDownloads();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On Android 10 and up, a grant loads the grid and a denial shows one of two
        // non-cancelable dialogs.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // After a denial with no rationale the system will not prompt again, so the
                    // dialog uses the settings wording and SettingsPermissionListener.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required_settigns);
                        builder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new DialogActionListener(this, 1));
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required);
                        builder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new SettingsDialogListener(this, 3));
                        builder.setCancelable(false);
                        builder.show();
                    }

                } else {
                    loadDownloads();
                }
            } else {
                // Dialogs appear only when both results are denied. Any other outcome, including
                // one grant and one denial or fewer than two results, loads the grid; for example,
                // {0, -1} leads to loadDownloads.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        grantResults[1] == PackageManager.PERMISSION_DENIED) {

                    // Both rationales true means another system prompt is possible. Otherwise the
                    // settings-worded dialog is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required);
                        builder.setPositiveButton(R.string.grant_permission, new DialogButtonListener(3, this));
                        builder.setNegativeButton(R.string.cancel_permission, new WalkChatOrPermissionListener(4, this));
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.notification_access_title);
                        builder.setMessage(R.string.storage_permission_required_settigns);
                        builder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                        builder.setNegativeButton(R.string.cancel_permission, new WalkChatOrPermissionListener(4, IGTVDownload.this));
                        builder.setCancelable(false);
                        builder.show();
                    }
                } else {
                    loadDownloads();

                }
            }
        }
    }

    /**
     * Uses the last segment of the URL path as the name, dropping any query because getPath
     * excludes it. For example, a path /a/b/photo.jpg with query x=1 gives photo.jpg. A malformed
     * URL falls back to the current time in milliseconds plus .png.
     */
    public String getImageFileName(String linkData) {
        try {
            URL url = new URL(linkData);
            return new File(url.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".png";
    }

    /**
     * Same naming as getImageFileName, with .mp4 as the fallback extension for malformed URLs.
     */
    public String getVideoFileName(String linkData) {
        try {
            URL url = new URL(linkData);
            return new File(url.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * From Android 10 only READ must be granted. Below it, both READ and WRITE must be granted.
     */
    public boolean hasStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Each call starts a new task, and AsyncTask.execute runs tasks one after another. Calls from
     * onCreate, onResume, the receiver and the permission result therefore queue up, and each
     * rebuilds the adapter.
     */
    public void loadDownloads() {
        new LoadDownloadsTask(this).execute();
    }

    /**
     * The progress dialog is shown before the link is parsed, so the invalid-link path hides it
     * again before returning. A null apiClient gives a generic toast, and no network gives the
     * no-connection toast; neither case fetches anything.
     */
    public void loadFromUrl(String url) {
        new AppUtils(this);
        if (AppUtils.isNetworkAvailable()) {
            if (apiClient != null) {
                AppUtils.showProgressDialog(this);

                // Drop the query string so the JSON variant of the page can be requested
                String linkData;
                try {
                    URI uri = new URI(url);
                    // Rebuilds the link from scheme, authority, path and fragment with a null
                    // query. For example, a link with path /p/x/ and query a=b becomes the same
                    // link ending in /p/x/.
                    linkData = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(this, getResources().getString(R.string.enter_valid_url));
                    AppUtils.hideProgressDialog();
                    return;
                }
                try {
                    // The fixed query is appended to the stripped link. Exceptions from starting
                    // the fetch are only logged.
                    fetchUrl(linkData + "?__a=1&__d=dis");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showToast(this, "An error occured!");
            }
        } else {
            AppUtils.showToast(this, getResources().getString(R.string.no_net_conn));
        }

    }

    @Override
    public void onItemClick(int position) {
        // The position indexes downloadedFiles, which is passed whole so the full view can move
        // through it.
        Intent intent = new Intent(this, FullViewActivity.class);
        intent.putExtra("ImageDataFile", downloadedFiles);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    /**
     * Reloads the grid when the adapter reports that no items are left.
     */
    @Override
    public void onListEmpty() {
        loadDownloads();
    }

    @Override
    public void onDestroy() {
        // Disposing stops any reply from reaching onNext after destruction. The null check and
        // reset keep unregisterReceiver from running on a receiver already removed.
        super.onDestroy();
        observer.dispose();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void onResume() {
        // Reloads the grid on every return to the foreground with access held, which picks up
        // files saved while away. On first start this can run alongside the load started from
        // onCreate.
        super.onResume();

        if (hasStoragePermission()) {
            loadDownloads();

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reads the clipboard each time the window gains focus. From Android 10 only the focused
        // app may read the clipboard, and reading here meets that rule.
        if (hasFocus)
            pasteLinkFromClipboard();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The field is cleared first, so it ends empty whenever the clipboard holds no text containing
     * the Instagram domain, including text the user had typed. Plain-text clips use the first
     * item, and other MIME types still try the first item's text. An empty clipboard makes
     * getPrimaryClipDescription return null, and the resulting exception is caught and logged.
     */
    public void pasteLinkFromClipboard() {
        try {
            linkInput.setText("");
            if ((clipboardManager.getPrimaryClipDescription()).hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item copiedlink = clipboardManager.getPrimaryClip().getItemAt(0);
                if (copiedlink.getText().toString().contains("instagram.com")) {
                    linkInput.setText(copiedlink.getText().toString());
                }
            } else if ((clipboardManager.getPrimaryClip().getItemAt(0).getText().toString()).contains("instagram.com")) {
                linkInput.setText((clipboardManager.getPrimaryClip().getItemAt(0).getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class that writes the outer activity's list fields in doInBackground and
     * binds them in onPostExecute. AsyncTask makes those background writes visible to
     * onPostExecute on the main thread.
     */
    public class LoadDownloadsTask extends AsyncTask<Void, Void, Void> {

        public final WeakReference<IGTVDownload> activityRef;

        public LoadDownloadsTask(IGTVDownload activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public Void doInBackground(Void... voids) {

            MediaStoreHelper helper = new MediaStoreHelper(activityRef.get());
            // Android 10 (API 29) exactly lists MediaStore Uris matching the LIKE pattern. Every
            // other level lists files in AppUtils.igtvDir.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                downloadedUris = helper.queryUris("%Pictures/Welrarel/Igtv%");
            } else
                downloadedFiles = MediaStoreHelper.queryFiles(AppUtils.igtvDir);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fresh adapter is built on each load. An empty result shows noReelsLayout and hides
            // the grid with INVISIBLE, which keeps its layout space.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                Log.d("PostsDownload", "Inside Version 10");

                uriAdapter = new RecentReelsAdapter(activityRef.get(), downloadedUris);
                recentReelsRecycler.setAdapter(uriAdapter);
                if (uriAdapter.getItemCount() == 0) {
                    noReelsLayout.setVisibility(View.VISIBLE);
                    recentReelsRecycler.setVisibility(View.INVISIBLE);
                } else {
                    noReelsLayout.setVisibility(View.INVISIBLE);
                    recentReelsRecycler.setVisibility(View.VISIBLE);
                }

            } else {
                // The activity is passed as the context and as the remaining two arguments, which
                // it implements as ImageClickListener and ItemLongClickCallback. This routes taps
                // to onItemClick and emptied lists to onListEmpty.
                fileAdapter = new ReelsAdapter(activityRef.get(), downloadedFiles, activityRef.get(), activityRef.get());
                recentReelsRecycler.setAdapter(fileAdapter);
                if (fileAdapter.getItemCount() == 0) {
                    noReelsLayout.setVisibility(View.VISIBLE);
                    recentReelsRecycler.setVisibility(View.INVISIBLE);
                } else {
                    noReelsLayout.setVisibility(View.INVISIBLE);
                    recentReelsRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
