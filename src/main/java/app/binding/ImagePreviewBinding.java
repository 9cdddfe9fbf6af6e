/*
 * Binds an image preview layout whose root is a LinearLayout. Its base, BaseViewBinding, takes no
 * views, so every mapped view is cast into a constructor local and kept in no field. mapBindings
 * supplies a seven-slot array, the root is tagged with this binding, and invalidateAll schedules
 * the first pass. The dirty flag guarded by this is all that executeBindings and
 * hasPendingBindings touch.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public final class ImagePreviewBinding extends BaseViewBinding {

    /**
     * Nonzero from the start, so hasPendingBindings() reports pending work until executeBindings() clears it to 0.
     */
    public long dirtyFlags = -1;

    /**
     * Six ids map to slots 1 to 6 and slot 0 holds the root, giving the length 7 used by
     * mapBindings.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.vp_view, 1);
        viewIndexMap.put(com.welrarel.R.id.im_close, 2);
        viewIndexMap.put(com.welrarel.R.id.lnr_footer, 3);
        viewIndexMap.put(com.welrarel.R.id.imWhatsappShare, 4);
        viewIndexMap.put(com.welrarel.R.id.imShare, 5);
        viewIndexMap.put(com.welrarel.R.id.imDelete, 6);
    }

    // Maps the layout's views once, then hands them to the base binding
    public ImagePreviewBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, viewIndexMap));
    }

    private ImagePreviewBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView);
        // Slots 2, 6, 5 and 4 hold the close, delete, share and WhatsApp share image views, slot 3
        // holds the footer and slot 1 holds the pager.
        ImageView closeView = (ImageView) bindings[2];
        ImageView deleteView = (ImageView) bindings[6];
        ImageView shareView = (ImageView) bindings[5];
        ImageView whatsappShareView = (ImageView) bindings[4];
        LinearLayout footerLayout = (LinearLayout) bindings[3];
        ViewPager viewPager = (ViewPager) bindings[1];
        
            ((LinearLayout) bindings[0]).setTag(null);
            
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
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

    /**
     * Sets the flag under the lock before calling requestRebind(), so hasPendingBindings() is already true when requestRebind() runs.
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
        // Returns true for any id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
