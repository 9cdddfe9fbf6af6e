package com.welrarel.hashtag;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Every callback clears the activity's interstitial reference. Dismissal shows the prompt only
 * when showDialog is true, a failed show always shows it, and a shown ad never does.
 */
public final class AdCallback extends FullScreenContentCallback {
    private final TagsActivity listener;
    private final Boolean showDialog;

    public AdCallback(TagsActivity listener, Boolean showDialog) {
        this.listener = listener;
        this.showDialog = showDialog;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        listener.interstitialAd = null;
        if (showDialog) {
            listener.showOpenInstagramDialog();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        listener.interstitialAd = null;
        listener.showOpenInstagramDialog();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        listener.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
