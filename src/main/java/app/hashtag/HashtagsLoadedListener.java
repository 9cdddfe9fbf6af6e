package app.hashtag;

import android.view.View;

import com.google.android.material.chip.Chip;

import labels.Tag;

import app.listeners.ViewActionListener;

import tasks.SuccessListener;

import java.util.List;

/**
 * Shows labeling results as checkable chips, replacing any chips from an earlier image.
 */
public final class HashtagsLoadedListener implements SuccessListener {
    public final PhotoHashtagFragment fragment;

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        PhotoHashtagFragment fragment = this.fragment;
        fragment.binding.chipGroup.removeAllViews();
        for (Tag tag : (List<Tag>) list) {
            Chip chip = new Chip(fragment.context, null);
            // This '#' prefix is copied verbatim by ClickHandler.
            chip.setText("#" + tag.text);
            chip.setCheckable(true);
            chip.setOnClickListener(new ViewActionListener(fragment, 1));
            fragment.binding.chipGroup.addView(chip);
        }
        fragment.binding.progressIndicator.b();
        fragment.binding.progressIndicator.setVisibility(View.GONE);
    }

    public HashtagsLoadedListener(PhotoHashtagFragment photoHashtagFragment) {
        this.fragment = photoHashtagFragment;
    }
}
