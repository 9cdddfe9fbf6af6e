/*
 * Interstitial load callback for the stories screen: a loaded ad is stored on the activity and
 * shown, and a failure clears the field.
 */
package app.handlers;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welrarel.statussaver.activity.InstagramActivity;

/**
 * Interstitial shown after a story download.
 */
public final class InstagramAdLoadCallback extends InterstitialAdLoadCallback {
    public final InstagramActivity activity;

    public InstagramAdLoadCallback(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // Shown as soon as it loads, with no full-screen callback attached.
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared so the activity never holds an ad from an earlier load.
        activity.interstitialAd = null;
    }
}
