/*
 * Callback handing over an IntentSender and Uri; implementations may throw SendIntentException.
 */
package com.welrarel.statussaver.interfaces;

import android.content.IntentSender;
import android.net.Uri;

public interface ResultInterface {
    void onResultTaken(IntentSender intentSender, Uri uri) throws IntentSender.SendIntentException;
}
