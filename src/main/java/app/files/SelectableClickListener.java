/*
 * Routes a plain tap on a ReelsAdapter row by the adapter's selectionMode flag, which
 * FileActionModeCallback sets when its mode is prepared and clears when it ends.
 */
package app.files;

import android.view.View;

import java.io.File;

public final class SelectableClickListener implements View.OnClickListener {

    public final ReelsAdapter owner;

    public final ReelsAdapter.ReelViewHolder holder;

    public final int position;

    public SelectableClickListener(ReelsAdapter owner, final ReelsAdapter.ReelViewHolder holder, final int position, final File file) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // while selecting, a tap toggles the item instead of opening it
        if (this.owner.selectionMode) {
            this.owner.toggleSelection(this.holder);
        } else {
            // Outside selection mode the position stored at bind time goes to the adapter's
            // itemClickListener.
            this.owner.itemClickListener.onItemClick(this.position);
        }
    }

}
