/*
 * Binds a layout made of a LinearLayout container and an ImageView, handing both to
 * FrameImageBindingBase. The public constructor maps two slots; the private one passes them up,
 * clears the container's tag, registers on the root and marks itself dirty. Dirty state lives in
 * dirtyFlags under this object's lock: it is 1 after invalidateAll and 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrarel.R;

public final class FrameImageBinding extends FrameImageBindingBase {

  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    // The image goes to slot 1; slot 0, the container, comes from its binding tag.
    viewIdMap.put(R.id.frame_image, 1);
  }

  public FrameImageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private FrameImageBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    super(bindingComponent, root, (LinearLayout) os[0], (ImageView) os[1]);
    container.setTag(null);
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
