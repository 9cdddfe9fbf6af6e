package com.welrarel.hashtag;

import android.util.Log;

import j4.j_2;

/**
 * Every callback clears the activity's interstitial reference. b shows the prompt only when
 * showDialog is true, c always shows it, and e never does.
 */
public final class AdCallback extends j_2 {
    private final TagsActivity listener;
    private final Boolean showDialog;

    public AdCallback(TagsActivity listener, Boolean showDialog) {
        this.listener = listener;
        this.showDialog = showDialog;
    }

    @Override
    public void b() {
        listener.interstitialAd = null;
        if (showDialog) {
            listener.showOpenInstagramDialog();
        }
    }

    @Override
    public void c(j4.a_2 adError) {
        listener.interstitialAd = null;
        listener.showOpenInstagramDialog();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void e() {
        listener.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
