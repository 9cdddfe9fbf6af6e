/*
 * Lists recent reels by Uri, each shown as a Glide thumbnail in the recent_reels_card layout.
 * Tapping a thumbnail passes its Uri to a ReelClickListener, which opens it in an external viewer
 * chosen by MIME type.
 */
package app.files;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrarel.R;

import java.util.ArrayList;

public final class RecentReelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final ArrayList<Uri> reels;

    public RecentReelsAdapter(final Context context, final ArrayList<Uri> reels) {
        this.context = context;
        this.reels = reels;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and without attaching, since RecyclerView adds the
        // view itself.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.recent_reels_card, parent, false);
        return new ReelViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ReelViewHolder reelViewHolder = (ReelViewHolder) holder;

        final Uri uri = this.reels.get(position);

        Glide.with(this.context).load(uri).into(reelViewHolder.imageView);

        // The listener keeps the Uri instead of a position, so it opens the item this row was last
        // bound to.
        reelViewHolder.imageView.setOnClickListener(new ReelClickListener(this, uri));
    }

    @Override
    public final int getItemCount() {
        return this.reels.size();
    }

    /**
     * Looks up the thumbnail view once per holder so binding only loads the image.
     */
    public final class ReelViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public ReelViewHolder(final View view) {
            super(view);
            this.imageView = view.findViewById(R.id.reels_image_view);
        }

    }

}
