/*
 * Hosts the explore fragment, checks the bundled category names and their order, then taps the
 * second category and inspects the intent started for the tags screen.
 */
package app.hashtag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IntStringPair;

import com.welrarel.hashtag.TagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The explore tab lists the bundled categories; a tapped one opens its tags (after the ad for free users). */
@RunWith(RobolectricTestRunner.class)
public class HashtagExploreFragmentTest {

    @Test
    public void tappedCategoryOpensItsTags() {
        HashtagExploreFragment fragment = SearchHashtagFragmentTest.host(new HashtagExploreFragment());
        List<String> names = new ArrayList<>();
        for (IntStringPair category : fragment.categories) {
            names.add(category.message);
        }
        assertEquals(List.of("Nature", "Food", "Travel"), names);

        RecyclerView list = fragment.categoriesView;
        // A RecyclerView builds no row holders until it is measured and laid out, and without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling runs work posted by the click, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(TagsActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is "Food", which must arrive with category id 2 and its name as the screen
        // title.
        assertEquals(2, intent.getIntExtra("id_cat", 0));
        assertEquals("Food", intent.getStringExtra("title"));
    }
}
