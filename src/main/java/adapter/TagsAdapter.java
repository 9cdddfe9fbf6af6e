/*
 * Binds a list of IntStringTriple tag sets to rows, each showing a name and hashtag text with a
 * copy button. The copy handler is made in onBindViewHolder and captures that row's triple, so it
 * copies the triple bound at that moment. Copying always goes to the system clipboard first, then
 * to the optional listener.
 */
package adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IntStringTriple;

import com.welrarel.R;

import java.util.ArrayList;

/**
 * One row per tag set of a category: its name and its hashtags, with a copy button that puts the
 * hashtags on the clipboard and tells the listener.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.Holder> {

    public interface Callback {
    }

    public interface Listener {
        void onTagsCopied(Boolean showDialog);
    }

    public final Context context;
    public final ArrayList<IntStringTriple> tags;
    public final Callback callback;
    /**
     * Not final and not set by the constructor, so it can be attached or swapped after the adapter
     * exists; while it is null, copying still fills the clipboard but no one is told.
     */
    public Listener listener;

    public TagsAdapter(Context context, ArrayList<IntStringTriple> tags, Callback callback) {
        this.context = context;
        this.tags = tags;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still gives the row its layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tag_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The triple is read once per bind, so a click handler always refers to the triple at this
        // position at bind time, not to later list contents.
        IntStringTriple tag = tags.get(position);
        holder.name.setText(tag.name);
        holder.value.setText(tag.value);
        holder.copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label comes from a string resource and its text is only the triple's
            // value, so the name shown in the row is never copied.
            clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.hashtags_copied), tag.value));
            if (listener != null) {
                // Always passes true, so listeners get the same flag on every copy.
                listener.onTagsCopied(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Looks the three views up once per row view, so recycled rows reuse them without further
     * findViewById calls.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView value;
        public final View copy;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tag_name);
            value = itemView.findViewById(R.id.tag_value);
            copy = itemView.findViewById(R.id.tag_copy);
        }
    }
}
