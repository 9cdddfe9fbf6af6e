/*
 * Sets the int "share" to 0 in the private preferences file named after the package, using apply()
 * so the write finishes in the background.
 */
package app.actions;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public final class ShareUtil {

    public static void resetShareCount(AppCompatActivity activityBase) {
        activityBase.getSharedPreferences(activityBase.getPackageName(), Context.MODE_PRIVATE).edit().putInt("share", 0).apply();
    }

}
