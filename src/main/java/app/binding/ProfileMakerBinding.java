package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProfileMakerBinding extends ProfileMakerBaseBinding {

    /**
     * Starts at -1. invalidateAll() sets it to 2 here, where the single-layout bindings use 1.
     */
    public long dirtyFlags = -1;

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * viewIndexMap skips slot 2, which the include fills with a FrameBindingBase instead of a
     * view.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        // The frame layout is included as binding index 2
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1, new String[]{"fragment_template__frame_"}, new int[]{2}, new int[]{com.welrarel.R.layout.fragment_template__frame_});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.pf_app_bar, 3);
        viewIndexMap.put(com.welrarel.R.id.profile_maker_toolbar, 4);
        viewIndexMap.put(com.welrarel.R.id.pf_progress_bar, 5);
        viewIndexMap.put(com.welrarel.R.id.movableImageView, 6);
        viewIndexMap.put(com.welrarel.R.id.save_imageView, 7);
        viewIndexMap.put(com.welrarel.R.id.recycler_card, 8);
        viewIndexMap.put(com.welrarel.R.id.categories, 9);
        viewIndexMap.put(com.welrarel.R.id.frames_recycler, 10);
        viewIndexMap.put(com.welrarel.R.id.pf_banner_ads, 11);
    }
    

    // Maps the layout's views once, then hands them to the base binding
    public ProfileMakerBinding(DataBindingComponent bindingComponent, View rootView) {
        // Size 12 covers slots 0 to 11. This is the only binding shown that passes includedLayouts
        // instead of null.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 12, includedLayouts, viewIndexMap));
    }

    private ProfileMakerBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // cardView is slot 1 and mainLayout is slot 0, the root; both tags are cleared below.
        super(
                bindingComponent,
                rootView,
                (RecyclerView) bindings[9],
                (RecyclerView) bindings[10],
                (ImageView) bindings[6],
                (MaterialCardView) bindings[1],
                (AdView) bindings[11],
                (RelativeLayout) bindings[0],
                (LinearProgressIndicator) bindings[5],
                (MaterialToolbar) bindings[4],
                (ImageView) bindings[7],
                (FrameBindingBase) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        MaterialCardView recyclerCard = (MaterialCardView) bindings[8];
        
        this.cardView.setTag(null);
        this.mainLayout.setTag(null);
        
        // The frame binding's containing binding is set only when slot 2 held a binding.
        if (frameBinding != null) {
            setContainedBinding(frameBinding);
        }
        rootView.setTag(com.welrarel.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }
        executeBindingsOn(frameBinding);
    }

    /**
     * Reports pending work if either this binding's flags or the included binding's hasPendingBindings() say so. A
     * clean parent still returns true while the frame is pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            if (frameBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    /**
     * Sets this binding's flag and forwards invalidateAll() to the included binding before requestRebind(), so hasPendingBindings() is
     * already true when requestRebind() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        frameBinding.invalidateAll();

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
