/*
 * Binds SearchResult entries to user rows with picture, full name and username, and reports taps
 * by adapter position. A null list becomes an empty one, so getItemCount never sees null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SearchResult;

import com.squareup.picasso.Picasso;
import com.welrarel.R;

import java.util.ArrayList;

/**
 * One row per found user: picture, full name and username; a tap reports the row's position.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public final ArrayList<SearchResult> results;
    /**
     * Final and called on every tap without a null check, so the constructor must receive one.
     */
    public final ItemClickListener listener;

    public SearchAdapter(ArrayList<SearchResult> results, ItemClickListener listener) {
        // Only a null argument is replaced; a list passed in is kept as given, so later changes to
        // it show after a notify call.
        this.results = results == null ? new ArrayList<>() : results;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchResult result = results.get(position);
        holder.fullName.setText(result.fullName);
        holder.username.setText(result.username);
        // A null or empty URL skips Picasso entirely, so no load is started for users without a
        // picture.
        if (result.profilePicUrl != null && !result.profilePicUrl.isEmpty()) {
            Picasso.get().load(result.profilePicUrl).into(holder.picture);
        }
        // The position is read when tapped, so it follows inserts and moves made after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView picture;
        public final TextView fullName;
        public final TextView username;

        public Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.story_icon);
            fullName = itemView.findViewById(R.id.real_name);
            username = itemView.findViewById(R.id.user_name);
        }
    }
}
