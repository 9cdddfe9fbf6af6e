/*
 * Holds the selected-file count of a recent-downloads grid as text, kept in a ViewModel so it
 * outlives configuration changes.
 */
package app.files;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Number of files selected in a recent-downloads grid, as text.
 */
public class ReelsViewModel extends ViewModel {
    /**
     * Observers get the latest value when they start observing, so a recreated screen sees the
     * current count at once.
     */
    public final MutableLiveData<String> selectedCount = new MutableLiveData<>();
}
