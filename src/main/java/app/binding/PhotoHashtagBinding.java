/*
 * Binds a layout with an input image, a delete image, an upload text, a card panel, a chip group,
 * a progress indicator and two buttons. The public constructor maps ten slots. The private one
 * hands eight views to PhotoHashtagBindingBase, clears the root RelativeLayout's tag, registers
 * itself under R.id.dataBinding and calls invalidateAll. A rebind sets no view state; dirtyFlags
 * only records, under this object's lock, whether one is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welrarel.R;

public final class PhotoHashtagBinding extends PhotoHashtagBindingBase {

  /**
   * Slots 1 to 9 are matched by id; slot 0, the root RelativeLayout, is found through its binding
   * tag.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.generate_hashtags, 1);
    viewIdMap.put(R.id.panel, 2);
    viewIdMap.put(R.id.delete_img, 3);
    viewIdMap.put(R.id.input_image, 4);
    viewIdMap.put(R.id.upload_image_text, 5);
    viewIdMap.put(R.id.buy_premium, 6);
    viewIdMap.put(R.id.photo_chip_group, 7);
    viewIdMap.put(R.id.photo_hashtag_cp, 8);
    viewIdMap.put(R.id.copy_btn, 9);
  }

  public PhotoHashtagBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private PhotoHashtagBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    // Order follows the base constructor: buttons from slots 6 and 9, delete image 3, input image
    // 4, card 2, chip group 7, progress indicator 8, upload text 5.
    super(bindingComponent, root, (MaterialButton) os[6], (MaterialButton) os[9], (ImageView) os[3], (ImageView) os[4], (MaterialCardView) os[2], (ChipGroup) os[7], (CircularProgressIndicator) os[8], (TextView) os[5]);
    TextView generateHashtagsText = (TextView) os[1];
    ((RelativeLayout) os[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty so the first scheduled rebind runs executeBindings.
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
