package com.welrarel.hashtag;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Every callback clears the activity's interstitial reference. Dismissal shows the prompt only
 * when showDialog is true, a failed show always shows it, and a shown ad never does.
 */
public final class AdCallback extends FullScreenContentCallback {
    private final TagsActivity activity;
    private final Boolean showDialog;

    public AdCallback(TagsActivity activity, Boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        if (showDialog) {
            activity.showOpenInstagramDialog();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
        activity.showOpenInstagramDialog();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
