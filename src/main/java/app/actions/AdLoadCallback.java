/*
 * Interstitial load callback for the grid screen Start. Both outcomes hide the ad progress dialog,
 * so it never stays up, and the loaded ad is kept on Start before it is shown.
 */
package app.actions;

import androidx.annotation.NonNull;

import app.statussaver.AppUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welrarel.ninegrids.Start;

/**
 * Interstitial load callback of the grid picker: hides the ad progress dialog, then shows the ad.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Start start;

    public AdLoadCallback(Start start) {
        this.start = start;
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        AppUtils.hideAdProgressDialog();
        // Stored before show so that Start holds the ad that is on screen.
        start.interstitialAd = interstitialAd;
        interstitialAd.show(start);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AppUtils.hideAdProgressDialog();
        // Clearing the field on failure stops Start from holding an earlier ad.
        start.interstitialAd = null;
    }
}
