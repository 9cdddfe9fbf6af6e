/*
 * Interstitial load callback for the IGTV screen. With showOnLoad set, it attaches a full-screen
 * callback so the storage check runs after the ad closes or fails to show, and hides the progress
 * dialog. Without it, the ad is shown with no follow-up.
 */
package app.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welrarel.statussaver.activity.IGTVDownload;

/**
 * Interstitial of the IGTV screen. The one requested on entry (showOnLoad) is followed by the
 * storage check that onCreate left out; the one requested after a download is just shown.
 */
public final class IgtvAdLoadCallback extends InterstitialAdLoadCallback {
    public final IGTVDownload activity;
    /**
     * Boxed Boolean unboxed in the if checks, so a null value throws NullPointerException there.
     */
    public final Boolean showOnLoad;

    public IgtvAdLoadCallback(IGTVDownload activity, Boolean showOnLoad) {
        this.activity = activity;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Stored before any branch so the activity holds whichever ad loaded.
        activity.interstitialAd = ad;
        if (showOnLoad) {
            // Must be set before show so that the show events below reach it.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Hidden when the ad appears rather than on load, so the dialog covers the gap
                    // until the ad is on screen.
                    app.statussaver.AppUtils.hideAdProgressDialog();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal and failure to show both lead to the storage check, so it runs
                    // whether or not the ad is seen.
                    activity.checkStoragePermission();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    activity.checkStoragePermission();
                }
            });
        }
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
        if (showOnLoad) {
            // A load failure on entry hides the dialog and runs the storage check at once, so the
            // screen still proceeds without an ad.
            app.statussaver.AppUtils.hideAdProgressDialog();
            activity.checkStoragePermission();
        }
    }
}
