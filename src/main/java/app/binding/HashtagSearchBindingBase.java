/*
 * Abstract binding base holding seven views passed in by a subclass: two buttons, a chip group, a
 * keyword field, a progress indicator, a scroll view and a notice text. Each is final and set once
 * in the constructor, and ViewDataBinding is told there are zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class HashtagSearchBindingBase extends ViewDataBinding {
  public final MaterialButton advancedSearchButton;

  public final ChipGroup hashtagChipGroup;

  public final TextInputEditText keywordEditText;

  public final CircularProgressIndicator progressBar;

  public final ScrollView hashtagsScrollView;

  public final TextView noHashtagsNotice;

  public final MaterialButton normalSearchButton;

  /**
   * The order must match HashtagSearchBinding's super call, where the two buttons come first and
   * last; swapping the like-typed buttons would still compile but bind the wrong view.
   */
  public HashtagSearchBindingBase(Object _bindingComponent, View _root,
      MaterialButton advancedSearchButton, ChipGroup hashtagChipGroup,
      TextInputEditText keywordEditText, CircularProgressIndicator progressBar,
      ScrollView hashtagsScrollView, TextView noHashtagsNotice,
      MaterialButton normalSearchButton) {
    super(_bindingComponent, _root, 0);
    this.advancedSearchButton = advancedSearchButton;
    this.hashtagChipGroup = hashtagChipGroup;
    this.keywordEditText = keywordEditText;
    this.progressBar = progressBar;
    this.hashtagsScrollView = hashtagsScrollView;
    this.noHashtagsNotice = noHashtagsNotice;
    this.normalSearchButton = normalSearchButton;
  }
}
