/*
 * Binds a small price-and-tenure layout rooted at a LinearLayout. mapBindings fills a three-slot
 * array, and the constructor hands all three slots to PriceTenureBaseBinding, tags the root with
 * itself and calls invalidateAll. One dirty flag guarded by a lock on this tracks whether a pass
 * is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PriceTenureBinding extends PriceTenureBaseBinding {

    /**
     * Stays -1 until the constructor's invalidateAll() sets it to 1; executeBindings() clears it to 0.
     */
    public long dirtyFlags = -1;

    /**
     * fetched_price and tenure take slots 1 and 2, and slot 0 is the root, hence length 3 in
     * mapBindings.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.fetched_price, 1);
        viewIndexMap.put(com.welrarel.R.id.tenure, 2);
    }

    // Maps the layout's views once, then hands them to the base binding
    public PriceTenureBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIndexMap));
    }

    private PriceTenureBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The order follows the base constructor: slot 1 is the price, slot 0 the root as
        // container, and slot 2 the tenure.
        super(
                bindingComponent,
                rootView,
                (TextView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[2]);

        // Clears the root's mapping tag, since container is the root here.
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
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
