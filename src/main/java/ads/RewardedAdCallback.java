/*
 * Load callback for a rewarded ad on the profile downloader screen. A loaded ad is shown at once
 * on that activity, and when the user earns the reward it calls downloader.hideLoginPrompt.
 */
package ads;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welrarel.R;
import com.welrarel.profiledownloader.ProfileDownloaderMain;

/**
 * Rewarded ad for the profile-picture save: once loaded it is shown, and the reward unlocks the
 * save button.
 */
public final class RewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final ProfileDownloaderMain downloader;

    public RewardedAdCallback(ProfileDownloaderMain downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // The reward listener only runs if the reward is earned, so closing the ad early never
        // calls hideLoginPrompt.
        ad.show(downloader, reward -> downloader.hideLoginPrompt());
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A failed load only shows a short toast; nothing is retried.
        Toast.makeText(downloader, R.string.went_wrong, Toast.LENGTH_SHORT).show();
    }
}
