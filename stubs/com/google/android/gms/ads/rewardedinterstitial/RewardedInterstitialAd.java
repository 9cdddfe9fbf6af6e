// Stand-in for Google Mobile Ads' RewardedInterstitialAd: every load succeeds with a plain ad; show
// reports shown, then the reward (1 "reward"), then dismissed. No network.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        StandInAds.post(() -> loadCallback.onAdLoaded(ad));
    }

    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public int getAmount() {
                // A fixed reward of 1 "reward" here; the library gives the amount and type set for
                // the ad unit.
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        };
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        StandInAds.show(callback, () -> rewardListener.onUserEarnedReward(getRewardItem()));
    }
}
