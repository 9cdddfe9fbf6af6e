/*
 * Scan-completed callback with an empty body, for calls that need a listener but ignore the
 * result.
 */
package app.statussaver;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
