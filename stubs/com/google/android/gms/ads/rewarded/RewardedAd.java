// Stand-in for Google Mobile Ads' RewardedAd: every load succeeds with a plain ad; show reports
// shown, then the reward (1 "reward"), then dismissed. No network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = new RewardedAd();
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
