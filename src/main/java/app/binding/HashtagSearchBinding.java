/*
 * Binds a layout with a keyword text input, a scrolling chip group, a notice text, a progress
 * indicator and two buttons. The public constructor maps ten slots. The private one passes seven
 * views up to HashtagSearchBindingBase, keeps the root FrameLayout in rootFrame, clears its tag,
 * registers itself on the root and marks itself dirty. Rebinds only track dirtyFlags:
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrarel.R;

public final class HashtagSearchBinding extends HashtagSearchBindingBase {

  /**
   * Ids for slots 1 to 9; mapBindings puts each matching view in its slot, and slot 0 is taken
   * from the root's binding tag.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  public final FrameLayout rootFrame;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.textInputLayout, 1);
    viewIdMap.put(R.id.hashtag_keyword_text, 2);
    viewIdMap.put(R.id.hashtags_scrollview, 3);
    viewIdMap.put(R.id.chipGroup, 4);
    viewIdMap.put(R.id.no_hashtags_notice, 5);
    viewIdMap.put(R.id.hashtag_progress_bar, 6);
    viewIdMap.put(R.id.bottom_btns, 7);
    viewIdMap.put(R.id.advanced_search, 8);
    viewIdMap.put(R.id.normal_search, 9);
  }

  public HashtagSearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private HashtagSearchBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    // Arguments follow the base constructor's order: buttons from slots 8 and 9, chip group 4,
    // keyword field 2, progress indicator 6, scroll view 3, notice 5.
    super(bindingComponent, root, (MaterialButton) os[8], (ChipGroup) os[4], (TextInputEditText) os[2], (CircularProgressIndicator) os[6], (ScrollView) os[3], (TextView) os[5], (MaterialButton) os[9]);
    LinearLayout bottomButtons = (LinearLayout) os[7];
    TextInputLayout textInputLayout = (TextInputLayout) os[1];
    // Slot 0 is the root FrameLayout, kept in its own field because the base has none for it.
    this.rootFrame = (FrameLayout) os[0];
    this.rootFrame.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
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
