// Stand-in for Google Mobile Ads' MobileAds: initialization completes at once (reported on the main
// looper) with no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                // No adapters are reported here; the real map lists each mediation adapter.
                return Collections.emptyMap();
            }
        };
        StandInAds.post(() -> listener.onInitializationComplete(status));
    }
}
