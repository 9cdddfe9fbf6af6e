/*
 * Static helpers shared across screens: folder setup, subscription and login flags, a network
 * check, toasts, saving and sharing media, download enqueueing, and three dialogs held in static
 * fields. Login state goes through AppPreferences, so clearLoginData and showLoginDialog agree:
 * clearing stores empty cookies, and that makes the next showLoginDialog open the prompt.
 * isNetworkAvailable reads appContext, which only the constructor sets, so an AppUtils must be
 * built before that check runs. Each show method for a dialog replaces the dialog held in its
 * field, and the two hide methods act on that same field.
 */
package app.statussaver;

import androidx.appcompat.app.AppCompatActivity;
import app.handlers.ClickDispatcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.welrarel.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {
    /**
     * Each dialog field holds the one live instance of its kind, so a hide call can reach the
     * dialog shown earlier.
     */
    public static Dialog progressDialog;
    public static Dialog adProgressDialog;
    public static Dialog restoreDialog;

    /**
     * Set only by the constructor and read by isNetworkAvailable, which fails on a null context if
     * no AppUtils was created first.
     */
    public static Context appContext;

    public AppUtils(Context context) {
        AppUtils.appContext = context;
    }


    /**
     * The four folder paths are fixed once, when the class loads, under the external storage root.
     */
    public final static File postsDir = new File(Environment.getExternalStorageDirectory()
            + "/Pictures/Welrarel/Posts");
    public final static File reelsDir = new File(Environment.getExternalStorageDirectory()
            + "/Pictures/Welrarel/Reels");
    public final static File storiesDir = new File(Environment.getExternalStorageDirectory()
            + "/Pictures/Welrarel/Stories");
    public final static File igtvDir = new File(Environment.getExternalStorageDirectory()
            + "/Pictures/Welrarel/Igtv");

    /**
     * Creates only the folders that do not exist yet; existing ones and their contents are left
     * untouched.
     */
    public static void createDirectories() {
        if(!postsDir.exists()){
            postsDir.mkdirs();
        }
        if(!reelsDir.exists()){
            reelsDir.mkdirs();
        }
        if(!storiesDir.exists()){
            storiesDir.mkdirs();
        }
        if(!igtvDir.exists()){
            igtvDir.mkdirs();
        }

    }

    public static boolean isSubscribed(Context context) {
        // Subscription state lives in its own preferences file, separate from AppPreferences; a
        // flag that was never written reads as false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("paidSubSharedPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isSubscribed", false);
    }

    // Clears the stored login data.
    public static void clearLoginData(AppCompatActivity activity) {
        // After these writes getPreference("Cookies") returns the empty string, which is what
        // makes showLoginDialog open the login prompt.
        AppPreferences.getInstance(activity).preferences.edit().putBoolean("IsInstaLogin", false).apply();
        AppPreferences.getInstance(activity).putPreference("Cookies", "");
        AppPreferences.getInstance(activity).putPreference("csrf", "");
        AppPreferences.getInstance(activity).putPreference("session_id", "");
        AppPreferences.getInstance(activity).putPreference("user_id", "");
    }

    // Checks whether there is a connected network.
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; an active network that is not yet
        // connected also returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Opens the Instagram app, or shows a toast when it is not installed.
    public static void openInstagram(Context context) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which selects the toast branch.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (intent != null) {
            context.startActivity(intent);
        } else {
            showToast(context, context.getResources().getString(R.string.app_not_available));
        }
    }

    // Shows a short toast centred on the screen.
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Treats null, empty, "null" and "0" as empty values.
    public static boolean isEmptyValue(String stringValue) {
        // Matching ignores case but not surrounding spaces: "NULL" and "0" give true, while " 0"
        // or "00" give false.
        return stringValue == null || stringValue.length() == 0 || stringValue.equalsIgnoreCase("null") || stringValue.equalsIgnoreCase("0");
    }

    // Saves a bitmap into the pictures folder: as JPEG before Android 10, as PNG through MediaStore
    // from it.
    public static void saveBitmap(AppCompatActivity activity, Bitmap bitmap, String type) {
        OutputStream fos = null;
        OutputStream imageOutStream;
        // The millisecond-timestamp name is used only by the MediaStore branch below.
        String fileName = String.format("%d.jpg", System.currentTimeMillis());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File mediaFile = createOutputFile(type);
            // Null means the target folder could not be created, so nothing is written.
            if (mediaFile == null) {
                Log.e("ProfileDownloaderMain", "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                fos = new FileOutputStream(mediaFile);
                //bitmap compressed to JPEG and wrote to File output stream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.e("ProfileDownloaderMain", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.e("ProfileDownloaderMain", "Error accessing file: " + e.getMessage());
            }
            //sending broadcast for refresh gallery
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile.toString())));
        } else {
            try {
                ContentResolver resolver = activity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // The type is appended straight after the pictures folder name, so it needs its
                // own leading separator: "/Reels" gives "Pictures/Reels".
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + type);
                // insert creates the gallery entry first, and the stream opened on its URI then
                // receives the PNG bytes.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                imageOutStream = resolver.openOutputStream(imageUri);
                //bitmap compressed to PNG and wrote to File output stream
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutStream);
                imageOutStream.flush();
                imageOutStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Shares an image file through the system chooser.
    public static void shareImage(Context context, String filePath) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_txt));
            // insertImage copies the file into the media store and returns a content URI string,
            // which is what the receiving app gets.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, "", null)));
            shareIntent.setType("image/*");
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_image_via)));
        } catch (Exception e) {
            // Any failure, including a missing file, only prints a stack trace, so the user sees
            // no message.
            e.printStackTrace();
        }
    }

    // Shares a video through the system chooser.
    public static void shareVideo(Context context, String videoFilePath) {
        Uri videoURI = Uri.parse(videoFilePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        share.putExtra(Intent.EXTRA_STREAM, videoURI);
        // Grants the chosen receiver temporary read access to the shared URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(share, "Share Video using"));
        } catch (ActivityNotFoundException e) {
            // Raised when no activity can handle the chooser; the user gets a long toast instead.
            Toast.makeText(context, context.getResources().getString(R.string.no_app_installed), Toast.LENGTH_LONG).show();
        }
    }

    //initialize file before saving by using suitable name
    public static File createOutputFile(String type) {
        // Here the type is joined with a separator, unlike the MediaStore path built in
        // saveBitmap.
        String imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + type;
        // start by creating the storage directory
        File mediaStorageDir = new File(imageStorageDir);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            // Returns null only when the folder is missing and mkdirs fails; the file itself is
            // never created here, only named.
            return null;
        }
        // The pattern runs day, month, four-digit year, then hours, minutes, seconds and
        // milliseconds, so two calls in the same millisecond yield the same name.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS", Locale.getDefault()).format(new Date());
        String mImageName = "2131820582-" + timeStamp + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + mImageName);
    }

    // Shows the login prompt when no cookies are stored, otherwise an error toast.
    public static void showLoginDialog(Activity activity) {
        String cookies = AppPreferences.getInstance(activity).getPreference("Cookies");
        // Cookies are empty both when never stored and after clearLoginData, and both cases show
        // the prompt; stored cookies lead to a generic error toast instead.
        if (cookies.isEmpty()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
            // Android requires window features to be requested before setContentView, so this call
            // must stay above it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.login_headsup1);
            // Back presses and outside touches do not close it; its two buttons' listeners handle
            // dismissal.
            dialog.setCancelable(false);
            (dialog.findViewById(R.id.contentLoginButton)).setOnClickListener(new LoginRedirectClickListener(activity, dialog));
            (dialog.findViewById(R.id.close_btn)).setOnClickListener(new ClickDispatcher(1, dialog));
            dialog.show();
        } else {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.went_wrong));
        }
    }

    // Returns how many items of the given width in dp fit across the screen, rounded.
    public static int calculateColumnCount(float columnWidth, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Worked example: 1080 px at density 3.0 is 360 dp; a column width of 100 gives 3.6, which
        // is logged as 3 but returned as 4 after adding 0.5 and truncating.
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        float columns =  screenWidthDp/columnWidth;
        Log.d("Utils", String.valueOf((int)columns));
        // A column width of 0 makes columns infinite, and the int cast then yields
        // Integer.MAX_VALUE.
        return (int) (columns + 0.5);
    }

    // Shows the progress dialog, replacing any previous one.
    public static void showProgressDialog(Activity activity) {
        System.out.println("Show");
        // Dismissing the old dialog first keeps at most one progress dialog alive, so none is left
        // on screen when the field is overwritten.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(activity);
        View mView = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(mView);
        if (!progressDialog.isShowing()) {
            // Showing a dialog for a finishing activity can fail because its window is going away,
            // so the show is skipped in that case.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
        }

    }
    // Hides the progress dialog if it is showing.
    public static void hideProgressDialog() {
        System.out.println("Hide");
        // The field keeps the dismissed dialog; the next showProgressDialog dismisses it again and
        // replaces it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // Shows the ad progress dialog, replacing any previous one.
    public static void showAdProgressDialog(Activity activity) {
        // Same replace-then-show sequence as showProgressDialog, for the ad layout.
        if (adProgressDialog != null) {
            adProgressDialog.dismiss();
            adProgressDialog = null;
        }
        adProgressDialog = new Dialog(activity);
        View mView = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
        adProgressDialog.setCancelable(false);
        adProgressDialog.setContentView(mView);
        if (!adProgressDialog.isShowing()) {
            if (!activity.isFinishing()) {
                adProgressDialog.show();
            }
        }

    }

    // Hides the ad progress dialog if it is showing.
    public static void hideAdProgressDialog() {
        if (adProgressDialog != null) {
            if (adProgressDialog.isShowing()) {
                adProgressDialog.dismiss();
            }
        }
    }


    // Shows the restore-purchase dialog, replacing any previous one.
    public static void showRestoreDialog(Activity activity) {
        // Same replace-then-show sequence again, for the restore-purchase layout; since it is not
        // cancelable, it stays until code dismisses restoreDialog.
        if (restoreDialog != null) {
            restoreDialog.dismiss();
            restoreDialog = null;
        }
        restoreDialog = new Dialog(activity);
        View mView = LayoutInflater.from(activity).inflate(R.layout.restore_purchase_dialog, null);
        restoreDialog.setCancelable(false);
        restoreDialog.setContentView(mView);
        if (!restoreDialog.isShowing()) {
            if (!activity.isFinishing()) {
                restoreDialog.show();
            }
        }
    }

    // Flips the stored ad counter between 0 and 1 and returns the new value.
    public static int toggleAdCounter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AlternativePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any stored value other than 0 switches to 0: stored 0 gives 1, and stored 1 or 5 gives
        // 0.
        if (sharedPreferences.getInt("AdCounter", 0) == 0) {
            editor.putInt("AdCounter", 1);
        } else {
            editor.putInt("AdCounter", 0);
        }
        editor.apply();
        // apply writes to disk later but updates the in-memory values at once, so this read
        // already returns the value just set.
        return sharedPreferences.getInt("AdCounter", 0);
    }

    // Enqueues a download into the pictures folder and scans the target path.
    public static void downloadFile(Context context, String link, String type, String fileTitle) {
        // The toast appears before the request is built, so it shows even if parsing or enqueueing
        // then throws.
        showToast(context, context.getResources().getString(R.string.download_started));
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Both Wi-Fi and mobile data are allowed, so the download may run on either one.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The notification shows while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileTitle);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        // type and fileTitle are concatenated, so type needs a trailing separator: "Posts/" with
        // "a.jpg" saves to Pictures/Posts/a.jpg.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, type + fileTitle);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // scan the target path so the gallery refreshes
        try {
            final String[] downloadPath = {new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), type + fileTitle).getAbsolutePath()};
            // The listener ignores the result, so no code runs when the scan completes.
            MediaScannerConnection.scanFile(context, downloadPath, null, new EmptyMediaScanListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
