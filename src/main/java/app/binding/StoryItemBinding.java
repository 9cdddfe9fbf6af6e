/*
 * Binds an item layout made of a RelativeLayout root, a circular image and two texts. The public
 * constructor maps four slots. The private one gives the root, the slot-2 text and the image to
 * StoryItemBindingBase, clears the root's tag, registers itself on the root and marks itself
 * dirty. dirtyFlags, read and written under this object's lock, is the only binding state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrarel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoryItemBinding extends StoryItemBindingBase {

  /**
   * Ids for slots 1 to 3; slot 0, the root layout, is found by its binding tag.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.story_icon, 1);
    viewIdMap.put(R.id.real_name, 2);
    viewIdMap.put(R.id.user_name, 3);
  }

  public StoryItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private StoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    // The base order is root, then the slot-2 text, then the slot-1 image.
    super(bindingComponent, root, (RelativeLayout) os[0], (TextView) os[2], (CircleImageView) os[1]);
    TextView userNameView = (TextView) os[3];
    rootLayout.setTag(null);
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
