/*
 * Shows one row per IntStringPair category with its message text, and reports taps by adapter
 * position to an optional ItemClickListener. The listener is a public field set after
 * construction, and the adapter reads it at click time rather than at bind time.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IntStringPair;

import com.welrarel.R;

import java.util.List;

/**
 * One row per hashtag category; a tap reports the row's position to itemClickListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<IntStringPair> categories;
    /**
     * May be null or replaced at any time, because each click reads the field anew.
     */
    public ItemClickListener itemClickListener;

    public CategoryAdapter(Context context, List<IntStringPair> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the pair's message is shown; its int part is not used for display.
        holder.name.setText(categories.get(position).message);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition is read at tap time, so the reported index reflects inserts
                // or moves made since this row was bound. While layout updates are pending it can
                // be RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
