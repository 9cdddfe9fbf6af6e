/*
 * Abstract binding base that keeps no view references and tells ViewDataBinding it observes zero
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {
  public EmptyBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
