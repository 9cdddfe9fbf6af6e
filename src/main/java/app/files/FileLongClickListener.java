/*
 * Handles long presses on reel rows. Outside selection mode it gives haptic feedback and starts a
 * contextual action mode whose FileActionModeCallback then selects this holder; inside selection
 * mode it only toggles the holder.
 */
package app.files;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class FileLongClickListener implements View.OnLongClickListener {

    public final ReelsAdapter owner;

    public final ReelsAdapter.ReelViewHolder holder;

    public FileLongClickListener(ReelsAdapter owner, final ReelsAdapter.ReelViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View v) {
        if (!this.owner.selectionMode) {
            this.holder.thumbnail.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            // The view's context must be an AppCompatActivity for the action mode to start.
            final FileActionModeCallback callback = new FileActionModeCallback(this.owner, this.holder);
            ((androidx.appcompat.app.AppCompatActivity) v.getContext()).startActionMode(callback);
        } else {
            this.owner.toggleSelection(this.holder);
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }

}
