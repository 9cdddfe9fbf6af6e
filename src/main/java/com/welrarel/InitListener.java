/*
 * Serves as the completion callback for MobileAds.initialize; its method ignores the status, so
 * initialization finishing has no effect here.
 */
package com.welrarel;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {
    @Override // OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
