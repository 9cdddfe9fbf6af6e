/*
 * Binds a hashtag screen whose root is a RelativeLayout. mapBindings fills a six-slot array from
 * tagged views and viewIndexMap, and the private constructor hands five slots to
 * HashtagsBaseBinding. It then tags the root and calls invalidateAll. The dirty flag, read and
 * written under a lock on this, is the only state the pass methods use, and executeBindings resets
 * it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class HashtagsBinding extends HashtagsBaseBinding {

    /**
     * Stays -1 until the constructor's invalidateAll() call sets it to 1; executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1;

    /**
     * Slot 0 is the root; the ids here fill slots 1 to 5, matching the array length 6 passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.container, 1);
        viewIndexMap.put(com.welrarel.R.id.hashtags_host_toolbar, 2);
        viewIndexMap.put(com.welrarel.R.id.hashtags_tablayout, 3);
        viewIndexMap.put(com.welrarel.R.id.hashtags_viewpager, 4);
        viewIndexMap.put(com.welrarel.R.id.hh_banner, 5);
    }

    // Maps the layout's views once, then hands them to the base binding
    public HashtagsBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, viewIndexMap));
    }

    private HashtagsBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The field container takes slot 0, the root, while the view with id container is slot 1
        // and is cast to CoordinatorLayout below; toolbar, tab layout, pager and banner follow in
        // slots 2 to 5.
        super(
                bindingComponent,
                rootView,
                (RelativeLayout) bindings[0],
                (MaterialToolbar) bindings[2],
                (TabLayout) bindings[3],
                (ViewPager) bindings[4],
                (AdView) bindings[5]);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];

        // Clears the root's tag after mapping; the binding is stored under the dataBinding key on
        // the next line instead.
        this.container.setTag(null);

        rootView.setTag(com.welrarel.R.id.dataBinding, this);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
