/*
 * Shows content Uris as thumbnails in the items_file_view layout and marks videos with a play
 * icon. The video test asks the ContentResolver for each Uri's MIME type and maps it back to an
 * extension. A tap opens the Uri through OpenImageClickListener.
 */
package app.files;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrarel.R;

import java.util.ArrayList;

public final class UriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final ArrayList<Uri> uris;

    public UriAdapter(final Context context, final ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.items_file_view, parent, false);
        return new UriViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final UriViewHolder uriViewHolder = (UriViewHolder) holder;

        final Uri uri = this.uris.get(position);
        Glide.with(this.context).load(uri).into(uriViewHolder.imageView);
        // The type comes from the content provider rather than the Uri text, so Uris without a
        // file name can still be recognized as video.
        final ContentResolver resolver = this.context.getContentResolver();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        // the mime type map returns extensions without the leading dot
        if ("mp4".equals(map.getExtensionFromMimeType(resolver.getType(uri)))){
            uriViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            uriViewHolder.playIcon.setVisibility(View.GONE);
        }

        // Each bind attaches a new listener that holds this row's Uri.
        uriViewHolder.imageView.setOnClickListener(new OpenImageClickListener(this, uri));
    }

    @Override
    public final int getItemCount() {
        return this.uris.size();
    }

    /**
     * Looks up the thumbnail and play icon once per holder by their ids in the item layout.
     */
    public final class UriViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public final ImageView playIcon;

        public UriViewHolder(final View view) {
            super(view);
            this.imageView = view.findViewById(R.id.pc);
            this.playIcon = view.findViewById(R.id.iv_play);
        }

    }

}
