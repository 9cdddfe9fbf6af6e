/*
 * Writes the labelling failure and its stack trace to the error log under the PhotoHashtag tag;
 * nothing else reacts.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed image labeling.
 */
public final class FailureCallback implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("PhotoHashtag", "Labeling failed", e);
    }
}
