/*
 * Holds the result of an interstitial load for the search screen. Success stores the ad in the
 * activity's interstitialAd field, and failure sets it to null, so an ad from an earlier load
 * never stays after a failed one.
 */
package app.search;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welrarel.profiledownloader.ProfileSearchActivity;

/**
 * Keeps the loaded interstitial on the search screen, which shows it when a result is opened.
 */
public final class SearchAdLoadCallback extends InterstitialAdLoadCallback {
    public final ProfileSearchActivity activity;

    public SearchAdLoadCallback(ProfileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
