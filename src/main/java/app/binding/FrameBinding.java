/*
 * Binds a layout whose only mapped view is a FrameLayout, which is handed to FrameBindingBase as
 * frameView. The constructor maps one slot, clears that view's tag, registers the binding on the
 * root and calls invalidateAll. executeBindings only clears the dirty flag, so a rebind changes no
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrarel.R;

public final class FrameBinding extends FrameBindingBase {

  public long dirtyFlags = -1L;

  public FrameBinding(DataBindingComponent bindingComponent, View root) {
    // Size 1 with no id map, so only slot 0 is filled, from the view's binding tag.
    super(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    frameView.setTag(null);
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
