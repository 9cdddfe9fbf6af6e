/*
 * Writes the load result into the shared manager: a loaded ad is stored in its ad field, and
 * isLoading is cleared on success and on failure alike, so the flag never stays set after a
 * request finishes.
 */
package com.welrarel;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Load callback of the app-open ad: keeps the loaded ad for the next time the app comes to the
 * foreground.
 */
public final class OpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAds.AppOpenAdManager manager;

    public OpenAdLoadListener(AppOpenAds.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.ad = ad;
        manager.isLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.isLoading = false;
    }
}
