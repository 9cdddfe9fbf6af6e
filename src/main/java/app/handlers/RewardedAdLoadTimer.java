/*
 * Counts down three seconds while a rewarded interstitial loads for the posts screen, then decides
 * what the open dialog offers. The load starts in the constructor, and its callback writes the ad,
 * or null on failure, into the activity's rewardedInterstitialAd field, which onFinish reads. If
 * the dialog is gone, nothing happens. If there is no ad, the dialog closes with an error toast.
 * Otherwise the positive button is enabled and shows the ad, with the activity as reward listener.
 */
package app.handlers;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.welrarel.R;
import com.welrarel.statussaver.activity.PostsDownload;

/**
 * Watch-ad countdown of the posts screen: loads a rewarded interstitial into rewardedInterstitialAd;
 * when the time is up, the dialog's watch button is enabled and shows the ad, whose reward submits
 * the link.
 */
public final class RewardedAdLoadTimer extends CountDownTimer {
    public final PostsDownload activity;

    public RewardedAdLoadTimer(PostsDownload activity) {
        // Counts 3000 ms in ticks of 1000 ms. onTick is empty, so only the end matters.
        super(3000, 1000);
        this.activity = activity;
        // Runs during the countdown; onFinish reads the field in whatever state the load has left
        // it by then.
        RewardedInterstitialAd.load(activity, activity.getString(R.string.rewarded_interstitial_ad_id), new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        activity.rewardedInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        activity.rewardedInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The dialog may have been closed or never shown during the countdown; then there is
        // nothing to update.
        if (activity.alertDialog == null || !activity.alertDialog.isShowing()) {
            return;
        }
        if (activity.rewardedInterstitialAd == null) {
            activity.alertDialog.dismiss();
            AppUtils.showToast(activity, activity.getString(R.string.went_wrong));
            return;
        }
        android.widget.Button watch = activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        watch.setEnabled(true);
        watch.setOnClickListener(v -> {
            activity.alertDialog.dismiss();
            // The activity is passed as the second argument, the reward listener, so its reward
            // callback runs when the user earns the reward.
            activity.rewardedInterstitialAd.show(activity, activity);
        });
    }
}
