/*
 * Binding base that exposes no view fields and passes the component and root up with zero observed
 * local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

    public BaseViewBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
