/*
 * Searches a hashtag database bundled with the app for a keyword and lists the hits as checkable
 * chips. search copies the database into place on first use, queries it, splits each stored value
 * into words and keeps the words that start with '#'. It then rebuilds the chip group.
 * checkedHashtags joins the checked chips; it decides whether the copy button is visible and
 * supplies the text copyHashtags puts on the clipboard. The context captured in onAttach is used
 * for the database, the chips and the clipboard.
 */
package app.hashtag;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.HashtagSearchBindingBase;

import com.google.android.material.chip.Chip;
import com.welrarel.R;

import database.CategoryDatabase;

import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Finds hashtags for a keyword in the bundled tags database. Normal search keeps the hashtags that
 * contain the keyword; advanced search gives every hashtag of the tag sets whose name or category
 * matches it. Checked chips are copied.
 */
public class SearchHashtagFragment extends Fragment {
    public HashtagSearchBindingBase binding;
    public Context context;
    /**
     * Found by id in the inflated root, and hidden whenever no chip is checked.
     */
    public View copyButton;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // context stays null unless the fragment is attached to an Activity.
        if (context instanceof Activity) {
            this.context = context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hashtag_search, container, false);
        copyButton = binding.getRoot().findViewById(R.id.copy_btn);
        binding.normalSearchButton.setOnClickListener(v -> search(false));
        binding.advancedSearchButton.setOnClickListener(v -> search(true));
        copyButton.setOnClickListener(v -> copyHashtags());
        return binding.getRoot();
    }

    public final void search(boolean advanced) {
        // Trimmed and lowercased with Locale.ROOT, so the per-word match below ignores case and
        // does not depend on the device locale.
        String keyword = String.valueOf(binding.keywordEditText.getText()).trim().toLowerCase(Locale.ROOT);
        // Drops a tag that appears in several rows and keeps the order of first appearance; for
        // example, rows '#sun #sea' and '#sun' give #sun, #sea.
        LinkedHashSet<String> found = new LinkedHashSet<>();
        // An empty keyword skips the query; the chips are still cleared and the no-results notice
        // is shown.
        if (!keyword.isEmpty()) {
            CategoryDatabase database = new CategoryDatabase(context);
            // The database is copied only when no file exists at its path yet.
            if (!context.getDatabasePath(CategoryDatabase.NAME).exists()) {
                database.copyDatabase();
            }
            SQLiteDatabase db = database.getReadableDatabase();
            // The pattern is passed as a bound argument, but a % or _ typed by the user still acts
            // as a LIKE wildcard.
            String like = "%" + keyword + "%";
            // The left join keeps tag sets that have no category, so they can still match on their
            // name or value.
            Cursor cursor = advanced
                    ? db.rawQuery("SELECT tags.value FROM tags LEFT JOIN categorie ON categorie.id = tags.id_cat"
                    + " WHERE tags.name LIKE ? OR tags.value LIKE ? OR categorie.name LIKE ?", new String[]{like, like, like})
                    : db.rawQuery("SELECT value FROM tags WHERE value LIKE ?", new String[]{like});
            while (cursor.moveToNext()) {
                // A value holds several hashtags separated by whitespace; only words starting with
                // '#' are kept.
                for (String tag : cursor.getString(0).split("\\s+")) {
                    // Normal mode checks each word again, because the row matched on its whole
                    // value. For the keyword 'sun', the row '#sunset #beach' yields only #sunset.
                    // Advanced mode keeps every hashtag of a matching row.
                    if (tag.startsWith("#") && (advanced || tag.toLowerCase(Locale.ROOT).contains(keyword))) {
                        found.add(tag);
                    }
                }
            }
            cursor.close();
            database.close();
        }
        // Old results are removed and the copy button hidden, because the new chips start
        // unchecked.
        binding.hashtagChipGroup.removeAllViews();
        copyButton.setVisibility(View.GONE);
        for (String tag : found) {
            Chip chip = new Chip(context, null);
            chip.setText(tag);
            chip.setCheckable(true);
            // Each click recounts the checked chips, so the copy button is visible while at least
            // one chip is checked.
            chip.setOnClickListener(v -> copyButton.setVisibility(checkedHashtags().isEmpty() ? View.GONE : View.VISIBLE));
            binding.hashtagChipGroup.addView(chip);
        }
        binding.noHashtagsNotice.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final String checkedHashtags() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < binding.hashtagChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) binding.hashtagChipGroup.getChildAt(i);
            if (chip.isChecked()) {
                // A space goes only between items; for example, checked #a and #c give '#a #c'.
                builder.append(builder.length() > 0 ? " " : "").append(chip.getText());
            }
        }
        return builder.toString();
    }

    public final void copyHashtags() {
        String hashtags = checkedHashtags();
        // Nothing is copied or toasted when no chip is checked.
        if (!hashtags.isEmpty()) {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText(getString(R.string.hashtags_copied), hashtags));
            Toast.makeText(context, R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
