/*
 * Drives the contextual action mode for multi-selecting items in a ReelsAdapter. Preparing the
 * mode switches the adapter into selection mode, selects the long-pressed holder and ties the
 * selected-count LiveData to the title. The menu offers delete, confirmed through
 * DeleteConfirmListener, and select all, which flips between every file and none. Destroying the
 * mode clears the selection state and redraws the list.
 */
package app.files;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DismissByModeListener;

import com.welrarel.R;

public final class FileActionModeCallback implements ActionMode.Callback {
    public final ReelsAdapter adapter;
    public final ReelsAdapter.ReelViewHolder holder;

    public FileActionModeCallback(ReelsAdapter adapter, final ReelsAdapter.ReelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        final MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.contextmenu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
        // The flag is set first so that later taps and long presses toggle items through
        // toggleSelection instead of opening them.
        this.adapter.selectionMode = true;
        this.adapter.toggleSelection(this.holder);
        // The adapter's context must be a LifecycleOwner, and the observer keeps updating this
        // mode's title while that owner is active.
        this.adapter.viewModel.selectedCount.observe((androidx.lifecycle.LifecycleOwner) this.adapter.context, new ActionModeLiveDataObserver(this, mode));
        return true;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                final AlertDialog.Builder dialogB = new AlertDialog.Builder(this.adapter.context);
                dialogB.setMessage(R.string.deleteAllSaved);
                // Only the yes button deletes; it receives the mode so it can finish it once the
                // files are handled.
                dialogB.setPositiveButton(R.string.yes, new DeleteConfirmListener(this, mode));
                dialogB.setNegativeButton(R.string.no, new DismissByModeListener(3));
                dialogB.create().show();
                break;
            case R.id.menu_select_all:
                // When every file is already selected, select all clears the selection; otherwise
                // the selection is rebuilt from the full list, so no file is added twice.
                if (this.adapter.selectedFiles.size() == this.adapter.files.size()) {
                    this.adapter.allSelected = false;
                    this.adapter.selectedFiles.clear();
                } else {
                    this.adapter.allSelected = true;
                    this.adapter.selectedFiles.clear();
                    this.adapter.selectedFiles.addAll(this.adapter.files);
                }

                // Publishing the new size updates the title through ActionModeLiveDataObserver,
                // and the full refresh redraws the checked state of every row.
                this.adapter.viewModel.selectedCount.setValue(String.valueOf(this.adapter.selectedFiles.size()));
                this.adapter.notifyDataSetChanged();
                break;
        }
        // Returns true for any item, including ids the switch does not handle.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Both flags and the selection are reset before the refresh so every row redraws
        // unselected.
        this.adapter.selectionMode = false;
        this.adapter.allSelected = false;
        this.adapter.selectedFiles.clear();
        this.adapter.notifyDataSetChanged();
    }

}
