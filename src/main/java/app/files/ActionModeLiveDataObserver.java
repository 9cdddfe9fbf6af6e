/*
 * Keeps an action mode's title in step with a selection count. Each string the observed LiveData
 * emits is formatted into a localized template and set as the title.
 */
package app.files;

import android.view.ActionMode;

import androidx.lifecycle.Observer;

import com.welrarel.R;

public final class ActionModeLiveDataObserver implements Observer<String> {

    public final FileActionModeCallback callback;

    public final ActionMode actionMode;

    public ActionModeLiveDataObserver(final FileActionModeCallback callback, ActionMode actionMode) {
        this.callback = callback;
        this.actionMode = actionMode;
    }

    /**
     * Shows the selected count in the mode's title.
     */
    @Override
    public void onChanged(String count) {
        // The count arrives as a String and goes straight into String.format, so the template must
        // hold a placeholder that accepts a String.
        actionMode.setTitle(String.format(callback.adapter.context.getResources().getString(R.string.no_of_selected), count));
    }

}
