package app.files;

import android.view.ActionMode;

/**
 * Observer registered on the selected-count data while the action mode is shown.
 */
public final class ActionModeLiveDataObserver implements androidx.lifecycle.s {

    public final FileActionModeCallback callback;

    public final ActionMode actionMode;

    public ActionModeLiveDataObserver(final FileActionModeCallback callback, ActionMode actionMode) {
        this.callback = callback;
        this.actionMode = actionMode;
    }

}
