/*
 * Sends the result of an interstitial load to the decorative text fragment: a loaded ad is stored
 * on the fragment and shown at once, and a failed load clears the stored ad.
 */
package textdecorator;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial on the fragment and shows it over the fragment's activity.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final TextDecoratorFragment fragment;

    public InterstitialLoadCallback(TextDecoratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        fragment.interstitialAd = ad;
        // A detached fragment has no activity, so in that case the ad is only stored and not
        // shown.
        if (fragment.getActivity() != null) {
            ad.show(fragment.getActivity());
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // Clearing the field means a failed load cannot leave an older ad on the fragment.
        fragment.interstitialAd = null;
    }
}
