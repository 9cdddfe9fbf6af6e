/*
 * Click handler tied to one file position of a FullViewPagerAdapter. It reads the adapter's
 * context and file list at click time, works out a MIME type from the file extension, and opens
 * the file through a FileProvider content URI.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welrarel.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens the file at the given position in an external viewer with ACTION_VIEW.
 */
public final class PlayClickListener implements View.OnClickListener {

    public final FullViewPagerAdapter adapter;

    /**
     * Fixed at construction, so if the adapter's list changes, the click opens whatever file is
     * now at that index.
     */
    public final int position;

    public PlayClickListener(FullViewPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final Context context = this.adapter.context;
        final ArrayList<File> files = this.adapter.files;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            String type = null;
            final MimeTypeMap map = MimeTypeMap.getSingleton();
            String extension = MimeTypeMap.getFileExtensionFromUrl(String.valueOf(Uri.parse(files.get(this.position).getPath())));
            if (map.hasExtension(extension)) {
                type = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(String.valueOf(Uri.parse(files.get(this.position).getPath()))));
            } else {
                type = "*/*";
            }
            // The authority must match a provider declared for the app, and the file must lie
            // under one of that provider's configured paths, or getUriForFile throws and the catch
            // below shows the toast.
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.welrarel.provider", files.get(this.position)), type);
            // Without this flag the viewer app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no app able to handle the intent, is logged and reported with
            // a short toast.
            e.printStackTrace();
            Toast.makeText(context, R.string.no_supported_gallery, Toast.LENGTH_SHORT).show();
        }
    }

}
