/*
 * Shows app-open ads when the app returns to the foreground. It registers itself for both
 * per-activity callbacks and process lifecycle events. onActivityStarted records the screen to
 * show an ad over. onMoveToForeground then either shows the cached ad on that screen or asks
 * AppOpenAdManager to load one. The manager's isShowing and isLoading flags are shared between
 * these paths to stop overlapping shows and duplicate requests.
 */
package com.welrarel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Objects;

import app.statussaver.AppUtils;

public class AppOpenAds extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager adManager;
    /**
     * Holds the most recently started activity that was not started during an ad, and serves as
     * the host for both loading and showing.
     */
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
        // Activities that start while an ad is on screen are not recorded, so currentActivity
        // keeps pointing at the screen that was in front before the ad.
        if (this.adManager.isShowing) {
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
        // InitListener ignores the initialization result, so loading is not tied to initialization
        // finishing.
        MobileAds.initialize(this, new InitListener());
        // Observe the process lifecycle so onMoveToForeground runs when the app comes back.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adManager = new AppOpenAdManager();
    }

    public interface AdShowCallback {
        void onShowAdComplete();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Skips the activity whose local class name is Welcome and skips subscribed users; both
        // cases leave the ad state untouched.
        if (!Objects.equals(this.currentActivity.getLocalClassName(), "Welcome") && !AppUtils.isSubscribed(this.currentActivity)) {
            AppOpenAdManager appOpenAdManager = this.adManager;
            Activity activity = this.currentActivity;
            // The completion callback does nothing, so finishing the ad triggers no extra action
            // from this path.
            AdShowCallback adCallback = () -> { };
            if (!appOpenAdManager.isShowing) {
                // With nothing cached, this call only requests a load and returns without showing
                // anything.
                if (appOpenAdManager.ad == null) {
                    appOpenAdManager.loadAd(activity);
                    return;
                } else {
                    // The listener receives the manager itself, the callback and the activity.
                    // isShowing is raised before show so that a repeated foreground event or a
                    // newly started activity sees the ad as active.
                    appOpenAdManager.ad.setFullScreenContentCallback(new AdFullScreenListener(appOpenAdManager, adCallback, activity));
                    appOpenAdManager.isShowing = true;
                    appOpenAdManager.ad.show(activity);
                    return;
                }
            }
            // Reached only when isShowing is already true.
            Log.d("AppOpenAdManager", "Ad already being shown");
        }
    }

    /**
     * Keeps the cached ad and two flags for one application. As an inner class it reads the ad
     * unit id from the enclosing Application's resources.
     */
    public final class AppOpenAdManager {
        public AppOpenAd ad = null;
        public boolean isLoading = false;
        public boolean isShowing = false;

        public final void loadAd(Activity activity) {
            // Blocks a second request while one is pending. Nothing in this file clears isLoading;
            // the manager is handed to OpenAdLoadListener.
            if (this.isLoading) {
                return;
            }
            if (this.ad == null) {
                this.isLoading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                String adUnitId = AppOpenAds.this.getResources().getString(R.string.app_open_ad_id);
                OpenAdLoadListener loadListener = new OpenAdLoadListener(this);
                if (activity == null) {
                    throw new NullPointerException("Context cannot be null.");
                }
                // Requests a portrait ad; the outcome is delivered to loadListener, which holds
                // this manager.
                AppOpenAd.load(activity, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadListener);
            }
        }
    }
}
