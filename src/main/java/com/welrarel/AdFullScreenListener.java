/*
 * Resets the shared app-open ad manager after an ad leaves the screen, through its public ad and
 * isShowing fields, then reports back and starts the next load. A failure to show takes the same
 * path as a dismissal.
 */
package com.welrarel;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the app-open ad: when the ad closes or fails to show, the slot is
 * cleared, the caller is told and the next ad is loaded.
 */
public final class AdFullScreenListener extends FullScreenContentCallback {
    public final AppOpenAds.AppOpenAdManager manager;
    public final AppOpenAds.AdShowCallback callback;
    public final Activity activity;

    public AdFullScreenListener(AppOpenAds.AppOpenAdManager manager, AppOpenAds.AdShowCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.ad = null;
        manager.isShowing = false;
        callback.onShowAdComplete();
        // The load starts last, after the slot has been cleared and the caller notified.
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
