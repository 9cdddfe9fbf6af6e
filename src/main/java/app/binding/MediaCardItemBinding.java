/*
 * Binds a media card layout rooted at a CardView. mapBindings fills five slots, three of which go
 * to MediaCardBaseBinding, while the file name TextView stays a constructor local. The root is
 * tagged before invalidateAll schedules a pass, and the only state is one dirty flag guarded by
 * synchronizing on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class MediaCardItemBinding extends MediaCardBaseBinding  {

    /**
     * Starts at -1, so hasPendingBindings() is true from construction; invalidateAll() sets it to 1 and executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * Slot numbers are per layout: iv_play is slot 3 here but slot 4 in DownloadCardItemBinding,
     * so the casts in each constructor must follow their own map.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.rl_main, 1);  viewIndexMap.put(com.welrarel.R.id.pc, 2);
        viewIndexMap.put(com.welrarel.R.id.iv_play, 3);
        viewIndexMap.put(com.welrarel.R.id.tv_fileName, 4);
    }

    // Maps the layout's views once, then hands them to the base binding
    public MediaCardItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, viewIndexMap));
    }

    private MediaCardItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 3 becomes playIcon, slot 2 (id pc) becomes thumbnail and slot 1 (rl_main) becomes
        // mainLayout.
        super(
                bindingComponent,
                rootView,
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[1]);
        TextView fileNameView = (TextView) bindings[4];

        ((CardView) bindings[0]).setTag(null);
        
        // Stores the binding on the root under the dataBinding key so it can be found from the
        // view later.
        rootView.setTag(com.welrarel.R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // Only the flag is reset; no view is updated.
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

    /**
     * Sets the flag before calling requestRebind(), so hasPendingBindings() already returns true when requestRebind() runs.
     */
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
        // Returns false, as no fields are observed.
        return false;
    }
}
