/*
 * Turns typed text into Unicode look-alike letters and lists one row per style. Typing rewrites
 * the preview strings inside the shared row list and tells the adapter to redraw; tapping a row
 * calls back here, and this tab's callback does nothing.
 */
package textdecorator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;

import java.util.ArrayList;

/**
 * Shows the typed text in Unicode letter styles (blank input shows "preview"); a tap copies a row.
 * It uses the decorative tab's layout and row list.
 */
public class FancyTextFragment extends Fragment implements StyleAdapter.StyleListener {
    /** Style names with the code points of their 'A', 'a' and '0' (0 = digits stay plain). */
    public static final String[] NAMES = {"Bold", "Italic bold", "Script", "Gothic", "Sans",
            "Sans bold", "Sans italic", "Typewriter", "Circled", "Wide"};
    /**
     * Each row is indexed by the same style number as NAMES, and convert reads STARTS[style], so
     * both arrays must keep the same length and order or a style will index past the end.
     */
    public static final int[][] STARTS = {{0x1D400, 0x1D41A, 0x1D7CE}, {0x1D468, 0x1D482, 0},
            {0x1D4D0, 0x1D4EA, 0}, {0x1D56C, 0x1D586, 0}, {0x1D5A0, 0x1D5BA, 0x1D7E2},
            {0x1D5D4, 0x1D5EE, 0x1D7EC}, {0x1D608, 0x1D622, 0}, {0x1D670, 0x1D68A, 0x1D7F6}, {0x24B6, 0x24D0, 0},
            {0xFF21, 0xFF41, 0xFF10}};

    public final ArrayList<StyleItem> styles = new ArrayList<>();
    public StyleAdapter styleAdapter;

    /**
     * Shifts each ASCII letter or digit by its distance from 'A', 'a' or '0' onto the style's
     * start; for example convert("Ab1", 0) gives 0x1D400, 0x1D41A + 1 = 0x1D41B and 0x1D7CE + 1 =
     * 0x1D7CF. Any other character is copied unchanged.
     */
    public static String convert(String text, int style) {
        int[] starts = STARTS[style];
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                // Code points above 0xFFFF are appended as surrogate pairs, so the result can have
                // more chars than the input.
                out.appendCodePoint(starts[0] + c - 'A');
            } else if (c >= 'a' && c <= 'z') {
                out.appendCodePoint(starts[1] + c - 'a');
            } else if (c >= '0' && c <= '9' && starts[2] != 0) {
                out.appendCodePoint(starts[2] + c - '0');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_decorator, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_decorator);
        EditText inputText = view.findViewById(R.id.inputText_decorator);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // onCreateView can run again while the fragment and its field survive, and without
        // clearing the list would gain a second set of rows.
        styles.clear();
        for (int i = 0; i < NAMES.length; i++) {
            styles.add(new StyleItem(NAMES[i], convert("preview", i)));
        }
        styleAdapter = new StyleAdapter(styles, view.getContext(), this);
        recyclerView.setAdapter(styleAdapter);

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input falls back to the sample word, but any other input is
                // converted as typed, with its spaces left in.
                String text = s.toString().trim().length() == 0 ? "preview" : s.toString();
                for (int i = 0; i < styles.size(); i++) {
                    // Rows are updated in place, which works because the adapter holds this same
                    // list; a new list would not be seen by it.
                    styles.get(i).preview = convert(text, i);
                }
                styleAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.btnClearTextDecorator).setOnClickListener(new ClearClickListener(view));
        return view;
    }

    /** The fancy tab shows no ads; the decorative tab does. */
    @Override
    public void showInterstitialAd() {
    }
}
