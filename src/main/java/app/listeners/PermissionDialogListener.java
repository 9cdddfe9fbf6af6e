/*
 * Reacts to a dialog button press with one of seven actions, chosen by kind, on a target typed as
 * Object and cast per case. The actions clear login data, open Instagram, open this app's system
 * settings page, load a rewarded ad, or request storage or camera permission. The button index
 * passed to onClick is ignored, so the listener should only be attached to the button meant to
 * confirm the action.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.nocrop.NoCropMain;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.PostsDownload;
import com.welrarel.walkchat.WalkChatMain;

import ads.RewardedAdCallback;
import app.hashtag.HashtagExploreFragment;
import app.statussaver.AppUtils;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * Takes kind first and target second, the reverse of the click listeners in this package.
     */
    public PermissionDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                AppUtils.clearLoginData(activity);
                break;

            case 1:
                HashtagExploreFragment fragment = (HashtagExploreFragment) target;
                // Uses the context field held by the fragment, not an activity reference.
                AppUtils.openInstagram(fragment.context);
                break;

            case 2:
                NoCropMain main = (NoCropMain) target;
                // Opens the system details page for this app's own package, where the user can
                // grant a permission by hand; the outcome returns to NoCropMain with request code
                // 1002.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", main.getPackageName(), null);
                i.setData(uri);
                main.startActivityForResult(i, 1002);
                break;

            case 3:
                ProfileDownloaderMain downloader = (ProfileDownloaderMain) target;

                // RewardedAd.load returns at once and reports success or failure later to the
                // callback, so the toast below appears before the ad is ready.
                AdRequest request = new AdRequest.Builder().build();
                String adUnitId = downloader.getString(R.string.normal_rewarded_ad_id);
                RewardedAdCallback callback = new RewardedAdCallback(downloader);
                RewardedAd.load(downloader, adUnitId, request, callback);
                Toast.makeText(downloader, R.string.loading_ad, Toast.LENGTH_SHORT).show();
                break;

            case 4:
                GalleryActivity galleryActivity = (GalleryActivity) target;
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri packageUri = Uri.fromParts("package", galleryActivity.getPackageName(), null);
                settingsIntent.setData(packageUri);
                galleryActivity.startActivityForResult(settingsIntent, 1002);
                break;

            case 5:
                PostsDownload postsDownload = (PostsDownload) target;
                // The answer arrives in PostsDownload's onRequestPermissionsResult under request
                // code 1002.
                postsDownload.requestPermissions(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1002);
                break;

            default:
                WalkChatMain walkChatMain = (WalkChatMain) target;
                // Runtime permission requests exist only from API 23; on older versions this
                // branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    walkChatMain.requestPermissions(new String[]{
                            Manifest.permission.CAMERA
                    }, 1002);
                }
                break;
        }
    }
}
