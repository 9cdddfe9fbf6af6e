/*
 * Binds a layout whose single mapped view is a TextView, stored as textView by TextBindingBase.
 * The constructor maps one slot, clears the view's tag, registers on the root and calls
 * invalidateAll. After that, executeBindings only resets dirtyFlags to 0.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrarel.R;

public final class TextBinding extends TextBindingBase {

  public long dirtyFlags = -1L;

  public TextBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map, so slot 0, filled from the binding tag, is the TextView cast here.
    super(bindingComponent, root, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    textView.setTag(null);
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
