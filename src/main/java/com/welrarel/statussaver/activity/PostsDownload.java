/*
 * Activity that takes an Instagram post link, fetches the post's JSON and starts a download for
 * each image or video it contains, then lists the files already saved. onCreate wires the views
 * and the storage-permission flow; once permission is held, loadDownloadedPosts runs
 * LoadPostsTask, which fills downloadedUris or downloadedFiles off the main thread and builds the
 * matching adapter. A submitted link passes through submitLink and fetchPost to fetchJson, and
 * responseObserver parses the reply and calls AppUtils.downloadFile per media item. A receiver for
 * download-complete broadcasts reloads the list, and onDestroy disposes the observer and
 * unregisters that receiver.
 */
package com.welrarel.statussaver.activity;

import app.handlers.GalleryOpenListener;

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
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.RecentReelsAdapter;
import app.files.ReelsAdapter;

import app.listeners.DownloadClickListener;
import app.listeners.PermissionDialogListener;
import app.listeners.WalkChatOrPermissionListener;

import app.hashtag.ClickHandler;
import app.hashtag.DialogButtonListener;

import app.handlers.ClickDispatcher;

import app.statussaver.AppPreferences;
import app.statussaver.AppUtils;

import com.welrarel.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callbacks.ImageClickListener;
import app.callbacks.ItemLongClickCallback;

import app.api.InstagramApiClient;


import app.models.PostItem;
import app.models.PostItemList;
import app.models.PostResponse;

import app.media.MediaStoreHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialogs.SettingsPermissionListener;
import app.dialogs.StoragePermissionClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the image-click and long-click callbacks used by the posts list and the reward
 * callback that submits the typed link.
 */
public class PostsDownload extends AppCompatActivity implements ImageClickListener, ItemLongClickCallback, OnUserEarnedRewardListener {

   public AlertDialog alertDialog;


   /**
    * Filled by LoadPostsTask on every API level except 29, and also passed whole to the full-view
    * screen in onItemClick.
    */
   public ArrayList<File> downloadedFiles;
   /**
    * Filled by LoadPostsTask only on API 29, where saved posts are read as MediaStore content
    * URIs.
    */
   public ArrayList<Uri> downloadedUris;

   public ReelsAdapter fileAdapter;
   public RecentReelsAdapter uriAdapter;

   public TextInputEditText linkInput;
   public Button pasteButton;
   public MaterialButton openInstagramButton;

   public ImageView downloadButton;
   public RecyclerView postsRecycler;
   public LinearLayout noPostsLayout;
   public TextView seeAllPosts;

   public RewardedInterstitialAd rewardedInterstitialAd;
   public AdView adView;
   public RelativeLayout downloadLayout;

   public BroadcastReceiver downloadReceiver;
   public CountDownTimer countDownTimer;

   public ClipboardManager clipboard;
   public InstagramApiClient downloader;
   /**
    * Holds a video URL only while AppUtils.downloadFile runs for that video, then is reset to an
    * empty string; image downloads never set it.
    */
   public String currentUrl;
   public final String debugTag = "PostDebugging";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_posts_download);
       MaterialToolbar postsToolbar = findViewById(R.id.posts_download_toolbar);
       if (postsToolbar != null) {
          setSupportActionBar(postsToolbar);
          Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
          getSupportActionBar().setDisplayShowHomeEnabled(true);
       }
       // The banner and its parent are looked up together because subscribers get the banner
       // removed from the layout instead of loaded.
       adView = findViewById(R.id.postsBanner);
       downloadLayout = findViewById(R.id.postsDownloadLayout);
       if (!AppUtils.isSubscribed(this)){
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.loadAd(adRequest);
       }else {
          downloadLayout.removeView(adView);
       }


       downloadButton = findViewById(R.id.login_btn1);
       linkInput = findViewById(R.id.post_link);
       pasteButton = findViewById(R.id.pasteLink);
       openInstagramButton = findViewById(R.id.openInstagram);
       postsRecycler = findViewById(R.id.downloadedPostsRecycler);

       // The grid's column count comes from AppUtils.calculateColumnCount, so it adapts to the
       // screen instead of being fixed.
       postsRecycler.setLayoutManager(new GridLayoutManager(this, AppUtils.calculateColumnCount(96,getApplicationContext())));
       noPostsLayout = findViewById(R.id.no_posts_layout);
       seeAllPosts = findViewById(R.id.seeAllPosts);

       //Setup Downloader
       downloader = InstagramApiClient.getInstance(this);

       //Setup Clipboard
       clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

       //Load Downloaded Items
       if (!hasStoragePermission()) {
          // From Android 10 only read access is asked for; older levels need both write and read
          // access.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
             // When no rationale is due (first request, or the user blocked further prompts) the
             // system prompt is shown directly; otherwise a non-cancelable dialog explains why
             // storage is needed before asking.
             if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE

                }, 1002);
             }else {
                MaterialAlertDialogBuilder newBuilder = new MaterialAlertDialogBuilder(this);
                newBuilder.setTitle(R.string.notification_access_title);
                newBuilder.setMessage(R.string.storage_permission_required);
                newBuilder.setPositiveButton(R.string.grant_permission, new WalkChatOrPermissionListener(5, PostsDownload.this));
                newBuilder.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(4,PostsDownload.this));
                // dialog cannot be cancelled
                newBuilder.setCancelable(false);
                newBuilder.show();
             }
          }else {
             if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                // Runtime permission requests exist only from API 23, so below that nothing is
                // requested here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   requestPermissions(new String[]{
                           Manifest.permission.WRITE_EXTERNAL_STORAGE,
                           Manifest.permission.READ_EXTERNAL_STORAGE
                   }, 1002);
                }
             }else {
                final MaterialAlertDialogBuilder newBuilder = new MaterialAlertDialogBuilder(this);
                newBuilder.setTitle(R.string.notification_access_title);
                newBuilder.setMessage(R.string.storage_permission_required);
                newBuilder.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(PostsDownload.this));
                newBuilder.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(4,PostsDownload.this));
                newBuilder.setCancelable(false);
                newBuilder.show();
             }
          }
       } else {
          loadDownloadedPosts();
       }

       //Setup Download Receiver
       downloadReceiver = new BroadcastReceiver() {
          @Override
          public void onReceive(Context context, Intent intent) {
             loadDownloadedPosts();
             Toast.makeText(PostsDownload.this, R.string.downloaded, Toast.LENGTH_SHORT).show();
          }
       };

       // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
       // the activity.
       registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
       AppUtils.createDirectories();

       downloadButton.setOnClickListener(new DownloadClickListener(3,PostsDownload.this));

       pasteButton.setOnClickListener(new ClickHandler(2,PostsDownload.this));

       openInstagramButton.setOnClickListener(new ClickDispatcher(0,PostsDownload.this));

       seeAllPosts.setOnClickListener(new GalleryOpenListener(PostsDownload.this));
    }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only answers to the 1002 request made in onCreate are handled; other request codes fall
      // through to the superclass only.
      if (requestCode == 1002){
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // An empty result array, as when the request is interrupted, skips this branch and
            // goes straight to loading the list.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED){
               // After a denial, a false rationale means the user chose not to be asked again, so
               // the dialog sends them to app settings instead of repeating the prompt.
               if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                  MaterialAlertDialogBuilder newBuilder = new MaterialAlertDialogBuilder(this);
                  newBuilder.setTitle(R.string.notification_access_title);
                  newBuilder.setMessage(R.string.storage_permission_required_settigns);
                  newBuilder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(this));
                  newBuilder.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(4,PostsDownload.this));
                  newBuilder.setCancelable(false);
                  newBuilder.show();
               }else {
                  MaterialAlertDialogBuilder newBuilder = new MaterialAlertDialogBuilder(this);
                  newBuilder.setTitle(R.string.notification_access_title);
                  newBuilder.setMessage(R.string.storage_permission_required);
                  newBuilder.setPositiveButton(R.string.grant_permission, new PermissionDialogListener(5, PostsDownload.this));
                  newBuilder.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(4,PostsDownload.this));
                  newBuilder.setCancelable(false);
                  newBuilder.show();
               }
               // Returns without loading, since storage cannot be read until the user acts on the
               // dialog.
               return;
            }else {
               loadDownloadedPosts();
            }
         }else {
            // Both permissions must be denied to show a dialog; if only one of the two is denied,
            // the else branch loads the list.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
               // Either permission no longer offering a rationale counts as permanently denied and
               // leads to the settings dialog.
               if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
                  MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
                  alertDialogBuilder.setTitle(R.string.notification_access_title);
                  alertDialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                  alertDialogBuilder.setPositiveButton(R.string.grant_permission, new SettingsPermissionListener(PostsDownload.this));
                  alertDialogBuilder.setNegativeButton(R.string.cancel_permission,new DialogButtonListener(4,PostsDownload.this));
                  alertDialogBuilder.setCancelable(false);
                  alertDialogBuilder.show();
               }else {
                  MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
                  alertDialogBuilder.setTitle(R.string.notification_access_title);
                  alertDialogBuilder.setMessage(R.string.storage_permission_required);
                  alertDialogBuilder.setPositiveButton(R.string.grant_permission,new StoragePermissionClickListener(PostsDownload.this));
                  alertDialogBuilder.setNegativeButton(R.string.cancel_permission,new DialogButtonListener(4,PostsDownload.this));
                  alertDialogBuilder.setCancelable(false);
                  alertDialogBuilder.show();
               }
               return;
            }else {
               loadDownloadedPosts();
            }
         }
      }
   }

   /**
    * Reads the saved posts on a background thread and then binds them to the grid on the main
    * thread.
    */
   public final class LoadPostsTask extends AsyncTask<Void, Void, Void> {

      /**
       * Held weakly so a pending task does not keep a closed activity alive; the activity it
       * yields serves as context and callbacks for the adapters.
       */
      public final WeakReference<PostsDownload> activityRef;

      public LoadPostsTask(PostsDownload activity) {
         activityRef = new WeakReference<>(activity);
      }

      @Override
      public final Void doInBackground(Void... voids) {
         MediaStoreHelper mediaStoreHelper = new MediaStoreHelper(activityRef.get());
         // Only API level 29 exactly reads the MediaStore by relative path; every other level,
         // newer ones included, lists files in AppUtils.postsDir. The pattern
         // "%Pictures/Welrarel/Posts%" matches any relative path that contains that folder.
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
            downloadedUris = mediaStoreHelper.queryUris("%Pictures/Welrarel/Posts%");
         }else {
            downloadedFiles = MediaStoreHelper.queryFiles(AppUtils.postsDir);
         }
         return null;
      }

      @Override
      public final void onPostExecute(Void result) {
         super.onPostExecute(result);
         // Chooses the adapter by the same API 29 test as doInBackground, so it reads whichever
         // list that method filled.
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
            Log.d("PostsDownload","Inside Version 10");
            uriAdapter = new RecentReelsAdapter(activityRef.get(),downloadedUris);
            postsRecycler.setAdapter(uriAdapter);
            // An empty result shows the no-posts layout and returns early, so the final lines that
            // show the grid run only when there are items.
            if (uriAdapter.getItemCount() == 0) {
               noPostsLayout.setVisibility(View.VISIBLE);
               postsRecycler.setVisibility(View.INVISIBLE);
               return;
            }
         }else {

            // The activity is passed for each of the three remaining arguments after the file
            // list.
            fileAdapter = new ReelsAdapter(activityRef.get(),downloadedFiles,activityRef.get(),activityRef.get());
            postsRecycler.setAdapter(fileAdapter);
            if (fileAdapter.getItemCount() == 0) {
               noPostsLayout.setVisibility(View.VISIBLE);
               postsRecycler.setVisibility(View.INVISIBLE);
               return;
            }
         }

         noPostsLayout.setVisibility(View.INVISIBLE);
         postsRecycler.setVisibility(View.VISIBLE);
      }
   }

   public final void pasteFromClipboard() {
      // An empty clipboard or a clip item without text throws inside this block and is absorbed by
      // the catch, leaving the field cleared.
      try {
         linkInput.setText("");
         if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item.getText().toString().contains("instagram.com")) {
               linkInput.setText(item.getText().toString());
            }
         }else {
            if (clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")){
               linkInput.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            }
         }
      }catch (Exception e){
         e.printStackTrace();
      }
   }

   /**
    * Shared by every fetchJson call; its callbacks hide the progress dialog that fetchPost showed,
    * and it is disposed in onDestroy.
    */
   public final DisposableObserver<JsonObject> responseObserver = new DisposableObserver<JsonObject>() {
      @Override
      public void onNext(JsonObject jsonResponse) {
         boolean hasItems;
         Log.d("Testing21112",jsonResponse.toString());
         AppUtils.hideProgressDialog();
         try {
            // A plain substring test on the whole JSON text: any key or value containing "items"
            // selects the org.json path, anything else the Gson path.
            hasItems = jsonResponse.toString().contains("items");
         }catch (Exception e){
            e.printStackTrace();
            return;
         }
         try {
            if (hasItems){
               Log.d("Testing21112","Inside items something");
               JSONObject root = new JSONObject(jsonResponse.toString());
               JSONArray itemsArray = root.getJSONArray("items");
               AppUtils.hideProgressDialog();
               // One try wraps the whole loop, so a missing key throws out of it and later items
               // are skipped, while downloads already started continue.
               for (int i = 0; i<itemsArray.length();i++) {
                  JSONObject item = itemsArray.getJSONObject(i);
                  // A carousel item is unpacked into its children; each child is an image when
                  // media_type reads "1" and is treated as a video otherwise.
                  if (item.has("carousel_media")){
                     JSONArray carouselArray = item.getJSONArray("carousel_media");
                     for (int j = 0; j<carouselArray.length(); j++){
                        JSONObject carouselItem = carouselArray.getJSONObject(j);
                        // getString turns a numeric media_type into text, so a value of 1 in the
                        // JSON compares equal to "1".
                        if (carouselItem.getString("media_type").equals("1")){
                           JSONObject imageVersions = carouselItem.getJSONObject("image_versions2");
                           JSONArray candidates = imageVersions.getJSONArray("candidates");
                           // The first candidate in image_versions2 is the one downloaded.
                           JSONObject firstCandidate = candidates.getJSONObject(0);
                           String imageUrl = firstCandidate.getString("url");
                           AppUtils.downloadFile(PostsDownload.this,imageUrl,"/Welrarel/Posts/",imageFileName(imageUrl));
                        }else {
                           JSONArray videoVersions = carouselItem.getJSONArray("video_versions");
                           JSONObject firstVersion = videoVersions.getJSONObject(0);
                           String videoUrl = firstVersion.getString("url");
                           currentUrl = videoUrl;
                           AppUtils.downloadFile(PostsDownload.this,videoUrl,"/Welrarel/Posts/",videoFileName(videoUrl));
                           currentUrl = "";
                        }
                     }
                  }else {
                     Log.d("Testing21112","Inside else api ");
                     if (item.getString("media_type").equals("1")){
                        JSONObject imageVersions = item.getJSONObject("image_versions2");
                        JSONArray candidates = imageVersions.getJSONArray("candidates");
                        JSONObject firstCandidate = candidates.getJSONObject(0);
                        String imageUrl = firstCandidate.getString("url");
                        AppUtils.downloadFile(PostsDownload.this,imageUrl,"/Welrarel/Posts/",imageFileName(imageUrl));
                     }else {
                        JSONArray videoVersions = item.getJSONArray("video_versions");
                        JSONObject firstVersion = videoVersions.getJSONObject(0);
                        String videoUrl = firstVersion.getString("url");
                        currentUrl = videoUrl;
                        AppUtils.downloadFile(PostsDownload.this,videoUrl,"/Welrarel/Posts/",videoFileName(videoUrl));
                        currentUrl = "";
                     }
                  }
               }
            }else {
               Log.e("onNext: ", jsonResponse.toString());
               // PostResponseTypeToken supplies the Type that Gson maps this reply onto.
               Type postResponseType = new PostResponseTypeToken().getType();
               Gson gson = new Gson();
               PostResponse postResponse = gson.fromJson(jsonResponse.toString(),postResponseType);
               PostItemList itemList = postResponse.getData().getMedia().getCarousel();
               // A null item list means the response describes a single post. Its media fields are
               // then read directly from getMedia.
               if (itemList != null){
                  List<PostItem> itemData = itemList.getItems();
                  // Each carousel node is a video or an image; the input field is cleared after
                  // each download and the method returns after the loop, so the clear at the end
                  // is not reached here.
                  for (int i = 0; i<itemData.size(); i++){
                     if (itemData.get(i).getNode().isVideo()){
                        String videoUrl = itemData.get(i).getNode().getVideoUrl();
                        currentUrl = videoUrl;
                        AppUtils.downloadFile(PostsDownload.this,videoUrl,"/Welrarel/Posts/",videoFileName(videoUrl));
                        linkInput.setText("");
                        currentUrl = "";
                     }else {
                        // Takes the last entry of the node's image list, unlike the org.json path,
                        // which takes the first candidate.
                        String imageUrl = itemData.get(i).getNode().getImages()
                                .get(itemData.get(i).getNode().getImages().size() - 1).getUrl();
                        AppUtils.downloadFile(PostsDownload.this,imageUrl,"/Welrarel/Posts/",imageFileName(imageUrl));
                        linkInput.setText("");
                     }
                  }
                  return;
               }else {
                  // Single-post case: the same video-or-last-image choice is made on the media
                  // object itself.
                  if (postResponse.getData().getMedia().isVideo()){
                     String videoUrl = postResponse.getData().getMedia().getVideoUrl();
                     currentUrl = videoUrl;
                     AppUtils.downloadFile(PostsDownload.this,videoUrl,"/Welrarel/Posts/",videoFileName(videoUrl));
                     currentUrl = "";
                  }else {
                     String imageUrl = postResponse.getData().getMedia().getImages()
                             .get(postResponse.getData().getMedia().getImages().size() - 1).getUrl();
                     AppUtils.downloadFile(PostsDownload.this,imageUrl,"/Welrarel/Posts/",imageFileName(imageUrl));
                  }
               }
            }
            // Reached after the org.json path and the single-post Gson path, clearing the field
            // once every download has been started.
            linkInput.setText("");
         }catch (Exception e){
            e.printStackTrace();
         }
      }

      @Override
      public void onComplete() {
         AppUtils.hideProgressDialog();
      }

      @Override
      public void onError(Throwable e) {
         // A failed fetch hides the progress dialog and opens the login dialog from AppUtils.
         AppUtils.hideProgressDialog();
         AppUtils.showLoginDialog(PostsDownload.this);
      }
   };


   /**
    * The last argument is a cookie-style string built from the stored user_id and session_id
    * preferences, for example "ds_user_id=42; sessionid=abc".
    */
   public final void fetchJson(String instagramUrl) {
      Log.d("Testing21112",instagramUrl);
      downloader.fetch(responseObserver, instagramUrl, "ds_user_id=" + AppPreferences.getInstance(this).getPreference("user_id") + "; sessionid=" + AppPreferences.getInstance(this).getPreference("session_id"));
   }

    /**
     * Shows a progress dialog only when the network is up and the downloader exists;
     * responseObserver or the URL error path below hides it again.
     */
    public final void fetchPost(String link) {
          new AppUtils(this);
          if (AppUtils.isNetworkAvailable()){
             if (downloader != null){
                AppUtils.showProgressDialog(this);
                String convertedLink = "";
                try {
                   // drop the query part of the link
                   URI uri = new URI(link);
                   URI convertedURI = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
                   convertedLink = convertedURI.toString();
                } catch (Exception e) {
                   e.printStackTrace();
                   AppUtils.showToast(this,getResources().getString(R.string.enter_valid_url));
                   AppUtils.hideProgressDialog();
                   return;
                }
                try {
                   fetchJson(convertedLink + "?__a=1&__d=dis");
                } catch (Exception e) {
                   e.printStackTrace();
                }
             }else {
                AppUtils.showToast(this, "An error occured!");
             }
          }else {
             AppUtils.showToast(this,getResources().getString(R.string.no_net_conn));
          }
    }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Disposing ends the observer's subscription so a reply arriving after destruction does not
      // start downloads or touch views.
      responseObserver.dispose();
      if (downloadReceiver != null) {
         unregisterReceiver(downloadReceiver);
         // Nulling the field guards against unregistering the same receiver twice.
         downloadReceiver = null;
      }
   }

   public final String imageFileName(String url) {
      try {
         File file = new File(new URL(url).getPath());
         return file.getName();
      } catch (MalformedURLException e) {
         e.printStackTrace();
      }
      return System.currentTimeMillis() + ".png";
   }

   /**
    * Same rule as imageFileName, but an unparsable URL yields a timestamp name ending in .mp4.
    */
   public final String videoFileName(String url) {
      try {
         File file = new File(new URL(url).getPath());
         return file.getName();
      } catch (MalformedURLException e) {
         e.printStackTrace();
      }
      return System.currentTimeMillis() + ".mp4";
   }

   /**
    * Mirrors the requests in onCreate: read access alone from Android 10, both read and write
    * access below it.
    */
   public final boolean hasStoragePermission() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
      }
      return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
              ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

   }

   /**
    * Starts a new task on each call, so every reload re-queries storage and replaces the adapter.
    */
   public final void loadDownloadedPosts() {
      new LoadPostsTask(this).execute();
   }

   @Override
   public final void onItemClick(int position) {
      // The whole downloadedFiles list and the tapped index go to FullViewActivity, which can
      // start at that item.
      Intent intent = new Intent(this,FullViewActivity.class);
      intent.putExtra("ImageDataFile",downloadedFiles);
      intent.putExtra("Position",position);
      startActivity(intent);
   }

   @Override
   public final void onUserEarnedReward(RewardItem ad) {
      // The reward callback leads straight to submitLink, which validates the link and then fetches
      // it.
      submitLink();
   }

   public final void submitLink(){
       try {
          AppUtils.createDirectories();
          URL convertedLink = new URL(linkInput.getText().toString());
          if (convertedLink.getHost().equals("www.instagram.com")){
             fetchPost(linkInput.getText().toString());
          }else {
             AppUtils.showToast(PostsDownload.this,getResources().getString(R.string.enter_valid_url));
          }
       }catch (Exception e){
          e.printStackTrace();
       }
   }

   @Override
   public final void onListEmpty() {
      loadDownloadedPosts();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every return to the screen; with permission already granted on first start, the
      // list is loaded in onCreate and again here.
      if (hasStoragePermission()){
         loadDownloadedPosts();
      }
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      // From Android 10 the clipboard can be read only while the app has focus, so pasting is done
      // when focus is gained; this also resets the field whenever a dialog or another app gives
      // focus back.
      if (hasFocus){
         pasteFromClipboard();
      }
   }

   @Override
   public final boolean onSupportNavigateUp() {
      // The toolbar's up arrow behaves like the back button and reports the event as handled.
      onBackPressed();
      return true;
   }
}
