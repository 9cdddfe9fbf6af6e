/*
 * Backs a list of style rows with the same list its fragment edits, so changed previews appear
 * after a refresh. Each holder handles its own tap: it copies the row, bumps a copy counter in
 * shared preferences, shows the text in a dialog, and then calls the listener.
 */
package textdecorator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;

import java.util.ArrayList;

/**
 * Shows one row per style. Tapping a row copies its preview, counts the copy, shows the copied text
 * and tells the listener, which may show an ad.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ViewHolder> {

    /**
     * Implemented by the fragment that hosts the list, so each tab decides whether a copy leads to
     * an ad.
     */
    public interface StyleListener {
        void showInterstitialAd();
    }

    /**
     * This is the caller's list, not a copy, so notifyDataSetChanged reflects the caller's
     * in-place edits.
     */
    private final ArrayList<StyleItem> styles;
    private final Context context;
    private final StyleListener listener;

    public StyleAdapter(ArrayList<StyleItem> styles, Context context, StyleListener listener) {
        this.styles = styles;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stylish_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.styleName.setText(styles.get(position).name);
        // The row shows the stored preview; nothing is converted here, since the fragment has
        // already filled in the text.
        holder.styleValue.setText(styles.get(position).preview);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView styleName;
        public final TextView styleValue;

        public ViewHolder(View itemView) {
            super(itemView);
            styleName = itemView.findViewById(R.id.styleName);
            styleValue = itemView.findViewById(R.id.styleValue);
            // Each row view passes its taps to its own holder, so onClick can read that holder's
            // current adapter position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when tapped rather than when bound, so the copied text follows
            // any later edits to the list.
            String text = styles.get(getAdapterPosition()).preview;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
            SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            // The counter starts at 0 when the key is missing and goes up by one per copy; apply
            // writes it in the background.
            settings.edit().putInt("COPIED_NUMBER", settings.getInt("COPIED_NUMBER", 0) + 1).apply();
            new AlertDialog.Builder(context)
                    .setTitle(R.string.copied_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.ok_on_dialog, null)
                    .show();
            // The listener runs after the dialog is shown, so any ad opens over the copied-text
            // dialog.
            listener.showInterstitialAd();
        }
    }
}
