package app.actions;

import android.content.Context;

import base.ActivityBase;

public final class ShareUtil {

    /**
     * Stores 0 under "share" in the package-named preferences. apply() writes asynchronously.
     */
    public static void resetShareCount(ActivityBase activityBase) {
        activityBase.getSharedPreferences(activityBase.getPackageName(), Context.MODE_PRIVATE).edit().putInt("share", 0).apply();
    }

}
