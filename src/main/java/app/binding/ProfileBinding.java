/*
 * Binds a profile layout rooted at a ScrollView. mapBindings reads tagged views into a 17-slot
 * array, and the private constructor casts fifteen of them into ProfileBaseBinding's positional
 * arguments while keeping two LinearLayouts as locals. It then tags the root with itself and
 * schedules a pass. Its only mutable state is a dirty flag read and written while synchronized on
 * this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jsibbold.zoomage.ZoomageView;

public final class ProfileBinding extends ProfileBaseBinding {

    /**
     * Starts at -1. The constructor's invalidateAll() sets it to 1 and executeBindings() resets it to 0; hasPendingBindings() is true while
     * it is nonzero.
     */
    public long dirtyFlags = -1;

    /**
     * Sixteen ids fill slots 1 to 16 and slot 0 is the root, so mapBindings is called with length
     * 17.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.welrarel.R.id.mainConstraint, 1);
        viewIndexMap.put(com.welrarel.R.id.profile_pic_toolbar, 2);
        viewIndexMap.put(com.welrarel.R.id.profilePhotoProgressbar, 3);
        viewIndexMap.put(com.welrarel.R.id.resultLayout, 4);
        viewIndexMap.put(com.welrarel.R.id.profilepic, 5);
        viewIndexMap.put(com.welrarel.R.id.txtname, 6);
        viewIndexMap.put(com.welrarel.R.id.txtbio, 7);
        viewIndexMap.put(com.welrarel.R.id.txtfollowed, 8);
        viewIndexMap.put(com.welrarel.R.id.txtposts, 9);
        viewIndexMap.put(com.welrarel.R.id.txtfollow, 10);
        viewIndexMap.put(com.welrarel.R.id.hdPic, 11);
        viewIndexMap.put(com.welrarel.R.id.nonPremiumCover, 12);
        viewIndexMap.put(com.welrarel.R.id.watchAdBtn, 13);
        viewIndexMap.put(com.welrarel.R.id.buttonLayout, 14);
        viewIndexMap.put(com.welrarel.R.id.savebtn, 15);
        viewIndexMap.put(com.welrarel.R.id.retry, 16);
    }

    // Maps the layout's views once, then hands them to the base binding
    public ProfileBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 17, null, viewIndexMap));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots map to fields in argument order: 11 (hdPic) to profileImage, 1 to mainLayout, 12
        // to nonPremiumCover, 3 to progressBar, 2 to toolbar, 5 (profilepic) to profilePic, 16
        // (retry) to retryButton, 0 (the root) to scrollView, 15 to saveButton, 7 (txtbio) to
        // bioText, 10 (txtfollow) to followText, 8 (txtfollowed) to followedText, 6 to nameText, 9
        // to postsText and 13 to watchAdButton.
        super(
                bindingComponent,
                rootView,
                (ZoomageView) bindings[11],
                (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[12],
                (LinearProgressIndicator) bindings[3],
                (MaterialToolbar) bindings[2],
                (ImageView) bindings[5],
                (Button) bindings[16],
                (ScrollView) bindings[0],
                (MaterialButton) bindings[15],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (MaterialButton) bindings[13]);
        // Slots 14 and 4 (buttonLayout, resultLayout) are the mapped views that have no base
        // field.
        LinearLayout buttonLayout = (LinearLayout) bindings[14];
        LinearLayout resultLayout = (LinearLayout) bindings[4];

        // scrollView is the root, so this clears the root's tag after mapping.
        this.scrollView.setTag(null);

        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        rootView.setTag(com.welrarel.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // Only the flag is reset; the pass writes nothing to the views.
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
     * The flag is set before requestRebind() runs, so hasPendingBindings() is already true during that call.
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
        // Returns true for any id; no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
