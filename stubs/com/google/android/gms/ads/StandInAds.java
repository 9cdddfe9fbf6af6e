// Part of the stand-in for Google Mobile Ads (com.google.android.gms.ads), which this machine cannot
// reach: the shared steps of the stand-in ads. Loads and full-screen shows answer on the main looper,
// later, as the real SDK does; no network is used.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private StandInAds() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Shown, then (for rewarded kinds) the reward, then dismissed, through the callback set. */
    public static void show(FullScreenContentCallback callback, Runnable reward) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // Reward and dismissal follow a main-loop turn later, without the user action a real ad
        // awaits.
        post(() -> {
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
