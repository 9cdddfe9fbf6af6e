/*
 * Receives the outcome of loading a rewarded interstitial: on success the editor keeps the ad and
 * shows it at once, and on failure the editor's reference is cleared.
 */
package nocropactions;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.welrarel.nocrop.NoCropMain;

/**
 * Shows the loaded rewarded interstitial; NoCropMain saves when it is told of the reward.
 */
public final class RewardedAdLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final NoCropMain main;

    public RewardedAdLoadCallback(NoCropMain main) {
        this.main = main;
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        main.rewardedAd = ad;
        // The editor is both the activity the ad appears over and the listener told when the user
        // earns the reward.
        ad.show(main, main);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Clearing the field means a failed load leaves no earlier ad behind on the editor.
        main.rewardedAd = null;
    }
}
