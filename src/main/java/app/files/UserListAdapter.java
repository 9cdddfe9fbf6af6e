/*
 * Binds the story tray's TrayModel list to data-bound user rows with name, username and picture. A
 * tap calls the NavigationHost with the row's current position and the item captured at bind time.
 */
package app.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StoryItemBinding;
import app.callbacks.NavigationHost;

import com.bumptech.glide.Glide;
import com.welrarel.R;
import com.welrarel.statussaver.model.story.TrayModel;

import java.util.List;

/**
 * The story tray: one row per followed user with stories. A tap hands the user to the listener.
 */
public final class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    public final Context context;
    public final List<TrayModel> items;
    public final NavigationHost listener;

    public UserListAdapter(Context context, List<TrayModel> items, NavigationHost listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DataBindingUtil creates the generated binding class for this layout, and the holder
        // keeps it for later binds.
        StoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_user_list, parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        TrayModel item = items.get(position);
        holder.binding.realName.setText(item.getUser().fullName);
        ((TextView) holder.binding.getRoot().findViewById(R.id.user_name)).setText(item.getUser().username);
        Glide.with(context).load(item.getUser().profilePicUrl).into(holder.binding.storyIcon);
        // The position is read when tapped, but the item is the one bound here, so after list
        // changes the two can refer to different entries.
        holder.binding.getRoot().setOnClickListener(v -> listener.userListClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final StoryItemBinding binding;

        public UserViewHolder(StoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
