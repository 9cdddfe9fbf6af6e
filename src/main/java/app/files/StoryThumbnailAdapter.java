/*
 * Binds a user's StoryItem list to thumbnail cells. Each cell gets a DownloadStoryClickListener
 * made with this adapter and its item at bind time.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.models.StoryItem;

import com.bumptech.glide.Glide;
import com.welrarel.R;

import java.util.List;

/**
 * Grid of one user's stories: a thumbnail each, with a download control.
 */
public final class StoryThumbnailAdapter extends RecyclerView.Adapter<StoryThumbnailAdapter.StoryViewHolder> {

    public final Context context;
    public final List<StoryItem> items;
    /**
     * Kept alongside context for the download listener, which receives the adapter itself.
     */
    public final Activity activity;

    public StoryThumbnailAdapter(Context context, List<StoryItem> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        StoryItem item = items.get(position);
        // A video story shows a frame of its video.
        String thumbnail = item.getMediaType() == 2 ? item.getVideoVersions().get(0).getUrl() : item.getImageVersions().getCandidates().get(0).getUrl();
        Glide.with(context).load(thumbnail).into(holder.thumbnail);
        holder.download.setOnClickListener(new DownloadStoryClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be made before stories arrive.
        return items == null ? 0 : items.size();
    }

    public static final class StoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View download;

        public StoryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.story_thumbnail);
            download = view.findViewById(R.id.story_download);
        }
    }
}
