/*
 * Abstract binding base that keeps a RelativeLayout root, a text and a circular image, each set
 * once by a subclass, and tells ViewDataBinding it observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class StoryItemBindingBase extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView realName;

  public final CircleImageView storyIcon;

  public StoryItemBindingBase(Object _bindingComponent, View _root,
      RelativeLayout rootLayout, TextView realName, CircleImageView storyIcon) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.realName = realName;
    this.storyIcon = storyIcon;
  }
}
