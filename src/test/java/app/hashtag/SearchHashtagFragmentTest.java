/*
 * Holds the shared test helpers, hosting a fragment in a bare activity and reading chip labels,
 * and checks keyword search: normal and advanced results, copying the checked chips, and the
 * notice shown when nothing matches.
 */
package app.hashtag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.welrarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A keyword finds its hashtags in the bundled database; checked ones are copied. */
@RunWith(RobolectricTestRunner.class)
public class SearchHashtagFragmentTest {

    static <T extends androidx.fragment.app.Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the fragment is added so its views inflate under that theme.
        activity.setTheme(R.style.AppTheme);
        // commitNow adds the fragment at once, so its binding is ready when the helper returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static List<String> chipTexts(com.google.android.material.chip.ChipGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is cast to Chip, so any other view in the group fails with
            // ClassCastException.
            texts.add(String.valueOf(((Chip) group.getChildAt(i)).getText()));
        }
        return texts;
    }

    @Test
    public void keywordFindsItsTagsAndCopiesTheChecked() {
        SearchHashtagFragment fragment = host(new SearchHashtagFragment());
        fragment.binding.keywordEditText.setText("Sun");
        fragment.binding.normalSearchButton.performClick();
        assertEquals(List.of("#sunset", "#sunsetlovers", "#sunsetbeach"), chipTexts(fragment.binding.hashtagChipGroup));
        assertEquals(View.GONE, fragment.binding.noHashtagsNotice.getVisibility());

        fragment.binding.advancedSearchButton.performClick();
        // Advanced search mixes in related tags between the exact matches, in the listed order.
        assertEquals(List.of("#sunset", "#sky", "#sunsetlovers", "#goldenhour", "#beach", "#sea", "#summer", "#sunsetbeach"),
                chipTexts(fragment.binding.hashtagChipGroup));

        fragment.binding.hashtagChipGroup.getChildAt(0).performClick();
        // The indices refer to the advanced list, so children 0 and 2 are "#sunset" and
        // "#sunsetlovers".
        fragment.binding.hashtagChipGroup.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, fragment.copyButton.getVisibility());
        fragment.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The checked tags are copied in chip order and joined by single spaces.
        assertEquals("#sunset #sunsetlovers", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        fragment.binding.keywordEditText.setText("nothing-like-this");
        fragment.binding.normalSearchButton.performClick();
        // A search with no match removes the previous chips as well as showing the notice.
        assertEquals(0, fragment.binding.hashtagChipGroup.getChildCount());
        assertEquals(View.VISIBLE, fragment.binding.noHashtagsNotice.getVisibility());
    }
}
