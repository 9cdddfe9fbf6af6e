/*
 * Handles download-related clicks for several screens, choosing the action by mode and casting
 * target to the screen that mode expects. Mode 0 opens IGTVDownload. Mode 1 clears the hashtag
 * fragment's chosen photo. Mode 2 checks storage permission before saving a profile picture. Mode
 * 4 checks a reels link and then fetches it. Any other mode checks a posts link and, for
 * non-subscribers, puts a rewarded ad prompt in front of the download. Each link branch rejects an
 * empty string first, then text that Patterns.WEB_URL does not match, with a toast for each case.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.IGTVDownload;
import com.welrarel.statussaver.activity.PostsDownload;
import com.welrarel.statussaver.activity.ReelsDownload;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.hashtag.PhotoHashtagFragment;
import app.statussaver.AppUtils;
import app.handlers.RewardedAdLoadTimer;
import app.handlers.NoOpDialogListener;
import app.handlers.CancelDownloadListener;
import app.dialogs.StoragePermissionClickListener;
import app.hashtag.DialogButtonListener;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch; target must be of the class that branch casts to.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, IGTVDownload.class));
                break;
            case 1:
                final PhotoHashtagFragment fragment = (PhotoHashtagFragment) this.target;
                // Resets the photo panel: clears the bitmap, puts back the upload hint, removes
                // all chips, and hides the delete and copy buttons. addView throws
                // IllegalStateException if uploadImageText still has a parent, so the hint must
                // already be detached when this runs.
                fragment.binding.inputImage.setImageBitmap(null);
                fragment.binding.panelCard.addView(fragment.binding.uploadImageText);
                fragment.binding.photoChipGroup.removeAllViews();
                fragment.binding.deleteImage.setVisibility(View.GONE);
                fragment.binding.copyButton.setVisibility(View.GONE);
                // After clearing, a non-subscriber with zero or fewer trials left is shown the
                // trial-expired notice.
                if (!AppUtils.isSubscribed(fragment.context)) {
                    if (fragment.getRemainingTrials() <= 0) {
                        fragment.showTrialExpired();
                    }
                }
                break;
            case 2:
                final ProfileDownloaderMain downloader = (ProfileDownloaderMain) this.target;
                // From Android 10 (Q) onward only read permission is checked; earlier versions
                // need both write and read to be granted.
                boolean hasPermissionsQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ContextCompat.checkSelfPermission(downloader, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED : (ContextCompat.checkSelfPermission(downloader, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(downloader, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                if (!hasPermissionsQ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // When no rationale is due, as on a first request or after the user chose
                        // not to be asked again, the system prompt is requested directly with code
                        // 1002. Otherwise an explanatory dialog opens, and its positive button
                        // goes through WalkChatOrPermissionListener mode 3.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(downloader, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            downloader.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            final MaterialAlertDialogBuilder permissionDialog = new MaterialAlertDialogBuilder(downloader);
                            permissionDialog.setTitle(R.string.notification_access_title);
                            permissionDialog.setMessage(R.string.storage_permission_required);
                            permissionDialog.setPositiveButton(R.string.grant_permission, new WalkChatOrPermissionListener(3, downloader));
                            permissionDialog.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(2, downloader));
                            permissionDialog.setCancelable(false);
                            permissionDialog.show();
                        }
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(downloader, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(downloader, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // requestPermissions is an Activity method only from API 23 (M) on,
                            // hence this guard.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                downloader.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                            }
                        } else {
                            final MaterialAlertDialogBuilder permissionDialog = new MaterialAlertDialogBuilder(downloader);
                            permissionDialog.setTitle(R.string.notification_access_title);
                            permissionDialog.setMessage(R.string.storage_permission_required);
                            // Before Q the positive button uses StoragePermissionClickListener
                            // rather than the mode 3 listener used above.
                            permissionDialog.setPositiveButton(R.string.grant_permission, new StoragePermissionClickListener(downloader));
                            permissionDialog.setNegativeButton(R.string.cancel_permission, new DialogButtonListener(2, downloader));
                            permissionDialog.setCancelable(false);
                            permissionDialog.show();
                        }
                    }
                } else {
                    // Reached only when the required permissions are already granted.
                    downloader.saveProfilePicture();
                }
                break;
            case 4:
                // The reels screen: the same link checks as the posts branch, then the fetch.
                final ReelsDownload reels = (ReelsDownload) target;
                String link = reels.linkInput.getText().toString();
                // Unlike the posts branch there is no subscription or ad check here, so a valid
                // link is fetched straight away.
                if (link.equals("")) {
                    AppUtils.showToast(reels, reels.getResources().getString(R.string.enter_url));
                } else if (!Patterns.WEB_URL.matcher(link).matches()) {
                    AppUtils.showToast(reels, reels.getResources().getString(R.string.enter_valid_url));
                } else {
                    reels.downloadFromUrl(link);
                }
                break;
            default:
                // msg holds the toast text for both rejection cases, so one showToast at the end
                // serves both; a valid link returns early and skips it.
                String msg;
                final PostsDownload postsDownload = (PostsDownload) target;
                String urlString = postsDownload.linkInput.getText().toString();
                if (urlString.equals("")) {
                    Resources resources = postsDownload.getResources();
                    msg = resources.getString(R.string.enter_url);
                } else  {
                    if (Patterns.WEB_URL.matcher(urlString).matches()) {
                        // For non-subscribers a RewardedAdLoadTimer is started and kept on the
                        // activity, then a dialog offers to watch an ad or cancel through
                        // CancelDownloadListener. Subscribers go straight to submitLink.
                        if (!AppUtils.isSubscribed(postsDownload)) {
                            Log.d(postsDownload.debugTag, "*Requesting AD*");
                            postsDownload.countDownTimer = new RewardedAdLoadTimer(postsDownload).start();
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(postsDownload);
                            builder.setTitle(R.string.watch_ad_title);
                            builder.setMessage(R.string.watch_rewarded_intersitial_posts);
                            builder.setPositiveButton(R.string.rewarded_inter_ss, new NoOpDialogListener());
                            builder.setNegativeButton(R.string.no_thanks, new CancelDownloadListener(postsDownload));
                            builder.setCancelable(false);
                            // The dialog is kept on the activity and its positive button starts
                            // disabled. getButton returns the button only after show(), which is
                            // why show() comes first.
                            postsDownload.alertDialog = builder.show();
                            postsDownload.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        } else {
                            postsDownload.submitLink();
                        }
                        return;
                    } else {
                        Resources resources = postsDownload.getResources();
                        msg = resources.getString(R.string.enter_valid_url);
                    }
                }
                AppUtils.showToast(postsDownload, msg);
                break;
        }
    }

    public DownloadClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
