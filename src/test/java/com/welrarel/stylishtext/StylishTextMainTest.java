/*
 * Starts the stylish-text activity under Robolectric and finds the decorator page and the
 * fancy-letter page by fragment type. It types into each page, checks one row of each list, then
 * checks the clipboard after tapping those rows. Last, it presses the decorator's clear button and
 * checks the frame row again. Both pages write to the same system clipboard. Each list must be
 * measured and laid out again after a text change before its rows can be read.
 */
package com.welrarel.stylishtext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import textdecorator.FancyTextFragment;
import textdecorator.TextDecoratorFragment;

/** Typed text shows in the decorative frames and the fancy letter styles; a tap copies that row. */
@RunWith(RobolectricTestRunner.class)
public class StylishTextMainTest {

    /**
     * New text reaches the rows only when the list lays out again, so the list is measured and
     * laid out at a fixed 1080×1920 first. findViewHolderForAdapterPosition gives null for a
     * position that is not laid out, so a row outside that area would make the caller fail.
     */
    private static RecyclerView.ViewHolder row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler_view_decorator);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void typedTextShowsInFramesAndFancyStylesAndTapCopiesThatRow() {
        StylishTextMain main = Robolectric.buildActivity(StylishTextMain.class).setup().get();
        // Idles the main looper so work posted during start-up has run before the fragment manager
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View decorative = null, fancy = null;
        // If either page is not among the attached fragments, its view stays null and the first
        // findViewById below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextDecoratorFragment) decorative = f.getView();
            if (f instanceof FancyTextFragment) fancy = f.getView();
        }

        ((EditText) decorative.findViewById(R.id.inputText_decorator)).setText("Hi");
        ((EditText) fancy.findViewById(R.id.inputText_decorator)).setText("Hi 7");
        // Position 9 of the decorator list is the row whose frame is asserted, with the typed "Hi"
        // inside it.
        RecyclerView.ViewHolder frame = row(decorative, 9);
        assertEquals("*•.¸♡ Hi ♡¸.•*", ((TextView) frame.itemView.findViewById(R.id.styleValue)).getText().toString());
        // Position 0 of the fancy list is the row the test calls bold; its expected text is
        // written as UTF-16 escapes, with the input's space kept as is.
        RecyclerView.ViewHolder bold = row(fancy, 0);
        assertEquals("\uD835\uDC07\uD835\uDC22 \uD835\uDFD5", ((TextView) bold.itemView.findViewById(R.id.styleValue)).getText().toString());

        // Each click replaces the primary clip, so every assertion below sees only the latest
        // copy.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        frame.itemView.performClick();
        assertEquals("*•.¸♡ Hi ♡¸.•*", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Tapping the other page's row overwrites the clip, which shows that each copy comes from
        // the tapped row.
        bold.itemView.performClick();
        assertEquals("\uD835\uDC07\uD835\uDC22 \uD835\uDFD5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // After clearing, the frame row shows the word preview instead of an empty frame; row()
        // lays the list out again so the new text is bound.
        decorative.findViewById(R.id.btnClearTextDecorator).performClick();
        assertEquals("*•.¸♡ preview ♡¸.•*", ((TextView) row(decorative, 9).itemView.findViewById(R.id.styleValue)).getText().toString());
    }
}
