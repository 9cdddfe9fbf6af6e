/*
 * Shows files as data-bound cards with a Glide thumbnail, plus a play icon for names ending in
 * .mp4. Each bound row gets a FileItemClickListener that reports its position to the
 * ImageClickListener supplied at construction.
 */
package app.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MediaCardBaseBinding;
import app.callbacks.ImageClickListener;

import com.bumptech.glide.Glide;
import com.welrarel.R;

import java.io.File;
import java.util.ArrayList;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    public LayoutInflater inflater;

    public final Context context;

    public final ArrayList<File> files;

    public final ImageClickListener listener;

    public FileAdapter(final Context context, final ArrayList<File> files, final ImageClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        final MediaCardBaseBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.items_file_view, parent, false);
        return new FileViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MediaCardBaseBinding binding = ((FileViewHolder) holder).binding;
        final File file = this.files.get(position);
        // Any failure while setting the icon or starting the Glide load is swallowed, and the
        // click listener below is still attached.
        try {
            // The compare is case-sensitive, so "clip.MP4" shows no icon.
            if (file.getName().endsWith(".mp4")) {
                binding.playIcon.setVisibility(View.VISIBLE);
            } else {
                binding.playIcon.setVisibility(View.GONE);
            }
            // Glide loads from the file path, so images and video frames both serve as thumbnails.
            Glide.with(this.context).load(file.getPath()).into(binding.thumbnail);
        } catch (Exception ignored) {

        }
        // A new listener is made on every bind with the position at that time, so it reports the
        // index the row had when last bound.
        binding.mainLayout.setOnClickListener(new FileItemClickListener(this, position, file));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as an empty one.
        return (this.files == null) ? 0 : files.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the card's views without looking them up
     * again.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final MediaCardBaseBinding binding;

        public FileViewHolder(MediaCardBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
