/*
 * Opens a reel Uri from RecentReelsAdapter with ACTION_VIEW and lets the system pick an app for
 * the MIME type.
 */
package app.files;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

public final class ReelClickListener implements View.OnClickListener {

    public final RecentReelsAdapter adapter;

    public final Uri uri;

    public ReelClickListener(RecentReelsAdapter adapter, final Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = null;
        final MimeTypeMap map = MimeTypeMap.getSingleton();
        final String extension = MimeTypeMap.getFileExtensionFromUrl(this.uri.toString());
        if (map.hasExtension(extension)) {
            type = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.uri.toString()));
        } else {
            type = "*/*";
        }
        intent.setDataAndType(this.uri, type);
        this.adapter.context.startActivity(intent);
    }

}
