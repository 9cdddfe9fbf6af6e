/*
 * Turns ML Kit image labels into checkable hashtag chips in PhotoHashtagFragment's chip group,
 * then hides the progress indicator started in onActivityResult.
 */
package app.hashtag;

import android.view.View;

import com.google.android.material.chip.Chip;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.label.ImageLabel;

import app.listeners.ViewActionListener;

import java.util.List;

public final class HashtagsLoadedListener implements OnSuccessListener<List<ImageLabel>> {
    public final PhotoHashtagFragment fragment;

    @Override
    public final void onSuccess(List<ImageLabel> labels) {
        // Old chips are removed first so tags from an earlier image do not mix in; an empty label
        // list leaves the group empty.
        fragment.binding.photoChipGroup.removeAllViews();
        for (ImageLabel tag : labels) {
            Chip chip = new Chip(fragment.context, null);
            // Label 'Dog' becomes chip '#Dog', the form that ClickHandler kind 0 copies.
            chip.setText("#" + tag.getText());
            chip.setCheckable(true);
            chip.setOnClickListener(new ViewActionListener(fragment, 1));
            fragment.binding.photoChipGroup.addView(chip);
        }
        fragment.binding.progressIndicator.hide();
        fragment.binding.progressIndicator.setVisibility(View.GONE);
    }

    public HashtagsLoadedListener(PhotoHashtagFragment photoHashtagFragment) {
        this.fragment = photoHashtagFragment;
    }
}
