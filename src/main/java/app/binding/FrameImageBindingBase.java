/*
 * Abstract binding base that keeps the LinearLayout container and ImageView passed by a subclass,
 * observing no fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBindingBase extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView frameImage;

  public FrameImageBindingBase(Object _bindingComponent, View _root,
      LinearLayout container, ImageView frameImage) {
    // Zero is the observable-field count, which matches a subclass that never watches data.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.frameImage = frameImage;
  }
}
