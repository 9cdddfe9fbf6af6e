/*
 * Binds a download card layout whose root is a CardView. The public constructor maps tagged views
 * into an array, and the private one casts them and feeds three to ButtonCardBaseBinding. It then
 * registers itself on the root and schedules a first pass. A single dirty flag, guarded by
 * synchronizing on this, records whether a pass is pending, and executeBindings only clears it
 * because no variables or expressions are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DownloadCardItemBinding extends ButtonCardBaseBinding {

    /**
     * Nonzero from construction. invalidateAll() sets it to 1 and executeBindings() clears it to 0, and hasPendingBindings() tests for
     * nonzero.
     */
    public long dirtyFlags = -1;

    /**
     * Maps each layout view id to an array slot; slot 0 is left for the root, so mapBindings needs
     * length 6 for slots 1 to 5.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.rl_main, 1);  viewIndexMap.put(com.welrarel.R.id.RLM, 2);  viewIndexMap.put(com.welrarel.R.id.pcw, 3);  viewIndexMap.put(com.welrarel.R.id.iv_play, 4);
        viewIndexMap.put(com.welrarel.R.id.tv_download, 5);

    }

    // Maps the layout's views once, then hands them to the base binding
    public DownloadCardItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, viewIndexMap));
    }

    private DownloadCardItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 4 (iv_play) becomes playIcon, slot 3 becomes thumbnail and slot 5 (tv_download)
        // becomes downloadButton; slots 1 and 2 are only cast to RelativeLayout locally.
        super(
                bindingComponent,
                rootView,
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (Button) bindings[5]);
        RelativeLayout innerLayout = (RelativeLayout) bindings[2];
        RelativeLayout mainLayout = (RelativeLayout) bindings[1];

        ((CardView) bindings[0]).setTag(null);

        // Stores this binding on the root under the dataBinding key, where
        // DataBindingUtil.getBinding looks it up.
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
