package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.c60;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.s50;
import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.nocrop.NoCropMain;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.PostsDownload;
import com.welrarel.walkchat.WalkChatMain;

import ads.RewardedAdCallback;
import hashtag.HashtagState;
import statussaver.AppUtils;
import app.statussaver.InstagramApiConfig;

import h5.m_2;

import r4.g1_2;

/**
 * One dialog button handler for seven screens. kind picks the branch, and target must be that
 * branch's type. Values above 5 fall to WalkChatMain. The which argument is ignored in every
 * branch.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public PermissionDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MainActivity activityResult = (MainActivity) target;
                int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                activityResult.getClass();
                // Clearing login data is the whole action for this button.
                AppUtils.clearLoginData(activityResult);
                break;

            case 1:
                HashtagState state = (HashtagState) target;
                Context context = state.context;
                InstagramApiConfig.ProductIdList productIdList = InstagramApiConfig.productIds;
                AppUtils.openInstagram(context);
                break;

            case 2:
                NoCropMain main = (NoCropMain) target;
                ImageView photoView = NoCropMain.photoView;
                main.getClass();
                // Opens this app's system settings page. 1002 is the request code the activity
                // sees when the user returns.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", main.getPackageName(), null);
                i.setData(uri);
                main.startActivityForResult(i, 1002);
                break;

            case 3:
                ProfileDownloaderMain downloader = (ProfileDownloaderMain) target;
                int UNUSED_ZERO = ProfileDownloaderMain.UNUSED_ZERO;
                downloader.getClass();

                // Builds a rewarded-ad request and starts loading it for the downloader screen.
                dq builder = new dq();
                builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                eq request = new eq(builder);
                String ad_id = downloader.getString(R.string.normal_rewarded_ad_id);
                RewardedAdCallback callback = new RewardedAdCallback(downloader);
                m_2.i(ad_id, "AdUnitId cannot be null.");
                b60 downloadAd = new b60(downloader, ad_id);
                try {
                    s50 adLoader = downloadAd.a;
                    // With a null loader nothing is requested and nothing is reported, yet the
                    // toast below still shows.
                    if (adLoader != null) {
                        adLoader.k2(b2.c_2.e(downloadAd.b, request), new c60(callback, downloadAd));
                    }
                } catch (RemoteException t) {
                    g1_2.l("#007 Could not call remote method.", t);
                }
                Toast.makeText(downloader, R.string.loading_ad, Toast.LENGTH_SHORT).show();
                break;

            case 4:
                GalleryActivity galleryActivity = (GalleryActivity) target;
                int DEFAULT_FLAG1 = GalleryActivity.DEFAULT_FLAG;
                galleryActivity.getClass();
                Intent gallMYIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri gallMYUri = Uri.fromParts("package", galleryActivity.getPackageName(), null);
                gallMYIntent.setData(gallMYUri);
                // Same settings-page route as kind 2, with request code 1002 going back to the
                // gallery screen.
                galleryActivity.startActivityForResult(gallMYIntent, 1002);
                break;

            case 5:
                PostsDownload postsDownload = (PostsDownload) target;
                int DEFAULT_POSITION = PostsDownload.DEFAULT_POSITION;
                // Asks for storage read access. The result reaches PostsDownload under request
                // code 1002.
                postsDownload.requestPermissions(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1002);
                break;

            default:
                WalkChatMain walkChatMain = (WalkChatMain) target;
                boolean sharedPreferences5 = WalkChatMain.transparentEnabled;
                // requestPermissions exists only from API 23. Below that, this branch does
                // nothing, since older versions grant permissions at install time.
                if (Build.VERSION.SDK_INT >= 23) {
                    walkChatMain.requestPermissions(new String[]{
                            Manifest.permission.CAMERA
                    }, 1002);
                } else {
                    walkChatMain.getClass();
                }
                break;
        }
    }
}
