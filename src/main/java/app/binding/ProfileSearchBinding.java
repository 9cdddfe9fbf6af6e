/*
 * Binds a profile search layout rooted at a LinearLayout. mapBindings fills a seven-slot array,
 * five views go to ProfileSearchBaseBinding, and the TextInputLayout stays a local. The root is
 * then tagged and invalidated. A dirty flag guarded by synchronizing on this is the only state
 * that executeBindings, hasPendingBindings and invalidateAll share.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileSearchBinding extends ProfileSearchBaseBinding {

    /**
     * Nonzero from construction, so hasPendingBindings() is true until executeBindings() sets it to 0; invalidateAll() sets it back to 1.
     */
    public long dirtyFlags = -1;

    /**
     * Six ids fill slots 1 to 6 with the root in slot 0, so the array length passed to mapBindings
     * is 7.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.profile_download_tool, 1);
        viewIndexMap.put(com.welrarel.R.id.textInputLayout, 2);
        viewIndexMap.put(com.welrarel.R.id.profile_username, 3);
        viewIndexMap.put(com.welrarel.R.id.search_profile, 4);
        viewIndexMap.put(com.welrarel.R.id.profile_progress_bar, 5);
        viewIndexMap.put(com.welrarel.R.id.profile_results_rv, 6);
    }

    // Maps the layout's views once, then hands them to the base binding
    public ProfileSearchBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, viewIndexMap));
    }

    private ProfileSearchBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 1 becomes toolbar, 5 progressIndicator, 6 resultsList, 3 searchInput and 4
        // searchButton; the order must match the base constructor's parameters.
        super(
                bindingComponent,
                rootView,
                (MaterialToolbar) bindings[1],
                (CircularProgressIndicator) bindings[5],
                (RecyclerView) bindings[6],
                (TextInputEditText) bindings[3],
                (ImageView) bindings[4]);
        TextInputLayout textInputLayout = (TextInputLayout) bindings[2];

        ((LinearLayout) bindings[0]).setTag(null);

        // Registers this binding on the root under the dataBinding key for later lookup.
        rootView.setTag(com.welrarel.R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still due, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
