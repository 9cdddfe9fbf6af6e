/*
 * Handles the full-screen events of an interstitial shown from HashtagExploreFragment. Each of the
 * three events clears the fragment's interstitialAd, so a later tap opens a category directly
 * unless a new ad loads.
 */
package app.hashtag;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdShowCallback extends FullScreenContentCallback {
    public final HashtagExploreFragment fragment;
    public final Boolean showAd;

    public AdShowCallback(HashtagExploreFragment fragment, Boolean showAd) {
        super();
        this.fragment = fragment;
        this.showAd = showAd;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.fragment.interstitialAd = null;
        // showAd false means the ad was preloaded and shown by onItemClick, so the tapped
        // category, saved in selectedIndex, still has to open.
        if (!this.showAd) {
            this.fragment.openCategory(this.fragment.selectedIndex);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.fragment.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
        if (!this.showAd) {
            this.fragment.openCategory(this.fragment.selectedIndex);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.fragment.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
