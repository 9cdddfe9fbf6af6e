/*
 * Abstract binding base that exposes the FrameLayout a subclass found, passing zero observed
 * fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
  public final FrameLayout frameView;

  public FrameBindingBase(Object _bindingComponent, View _root, FrameLayout frameView) {
    super(_bindingComponent, _root, 0);
    this.frameView = frameView;
  }
}
