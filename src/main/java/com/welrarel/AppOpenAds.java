package com.welrarel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.h;
import androidx.lifecycle.k_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.u_2;

import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.k00;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.po;
import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.un;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.k2_2;

import j4.m_2;

import java.util.Objects;

import utils.AppUtils;

import r4.g1_2;

public class AppOpenAds extends Application implements Application.ActivityLifecycleCallbacks, k_2 {
    public AppOpenAdManager adManager;
    public Activity currentActivity;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppOpenAdManager appOpenAdManager = this.adManager;
        if (appOpenAdManager.isShowing) {
            return;
        }
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        m_2.a(this, new InitListener());
        // Observe the process lifecycle so onMoveToForeground runs when the app comes back.
        u_2.v.s.a(this);
        this.adManager = new AppOpenAdManager();
    }

    public interface AdShowCallback {
    }

    @t_2(h.b_2.ON_START)
    public void onMoveToForeground() {
        if (!Objects.equals(this.currentActivity.getLocalClassName(), "Splash") && !AppUtils.isSubscribed(this.currentActivity)) {
            AppOpenAdManager appOpenAdManager = this.adManager;
            Activity activity = this.currentActivity;
            k2_2 adCallback = new k2_2();
            if (!appOpenAdManager.isShowing) {
                if (appOpenAdManager.ad == null) {
                    appOpenAdManager.loadAd(activity);
                    return;
                } else {
                    appOpenAdManager.ad.a(new AdFullScreenListener(appOpenAdManager, adCallback, activity));
                    appOpenAdManager.isShowing = true;
                    appOpenAdManager.ad.b(activity);
                    return;
                }
            }
            Log.d("AppOpenAdManager", "Ad already being shown");
        }
    }

    public final class AppOpenAdManager {
        public l4.a_2 ad = null;
        public boolean isLoading = false;
        public boolean isShowing = false;

        public final void loadAd(Activity activity) {
            if (this.isLoading) {
                return;
            }
            if (this.ad == null) {
                this.isLoading = true;
                dq requestBuilder = new dq();
                requestBuilder.d.add("");
                eq adRequest = new eq(requestBuilder);
                String string = AppOpenAds.this.getResources().getString(R.string.app_open_ad_id);
                OpenAdLoadListener loadListener = new OpenAdLoadListener(this);
                if (activity == null) {
                    throw new NullPointerException("Context cannot be null.");
                }
                h5.m_2.i(string, "adUnitId cannot be null.");
                k00 adapterCreator = new k00();
                try {
                    zm adSizeParcel = new zm("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false, false, true, false, false, false);
                    sn adClient = un.f.b;
                    adClient.getClass();
                    po remoteAdManager = (po) new mn(adClient, activity, adSizeParcel, string, adapterCreator).d(activity, false);
                    fn adOptions = new fn(1);
                    if (remoteAdManager != null) {
                        remoteAdManager.G3(adOptions);
                        remoteAdManager.b4(new wh(loadListener, string));
                        remoteAdManager.j3(b2.c_2.e(activity, adRequest));
                    }
                } catch (RemoteException e) {
                    g1_2.l("#007 Could not call remote method.", e);
                }
            }
        }
    }
}
