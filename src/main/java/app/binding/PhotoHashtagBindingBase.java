/*
 * Abstract binding base keeping eight views a subclass found: two buttons, two images, a card, a
 * chip group, a progress indicator and a text. Each is a final field assigned once, and
 * ViewDataBinding gets zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PhotoHashtagBindingBase extends ViewDataBinding {
  public final MaterialButton buyPremiumButton;

  public final MaterialButton copyButton;

  public final ImageView deleteImage;

  public final ImageView inputImage;

  public final MaterialCardView panelCard;

  public final ChipGroup photoChipGroup;

  public final CircularProgressIndicator progressIndicator;

  public final TextView uploadImageText;

  /**
   * Both buttons and both images share a type, so only parameter position tells them apart;
   * PhotoHashtagBinding passes slot 6 before 9 and slot 3 before 4.
   */
  public PhotoHashtagBindingBase(Object _bindingComponent, View _root,
      MaterialButton buyPremiumButton, MaterialButton copyButton, ImageView deleteImage,
      ImageView inputImage, MaterialCardView panelCard, ChipGroup photoChipGroup,
      CircularProgressIndicator progressIndicator, TextView uploadImageText) {
    super(_bindingComponent, _root, 0);
    this.buyPremiumButton = buyPremiumButton;
    this.copyButton = copyButton;
    this.deleteImage = deleteImage;
    this.inputImage = inputImage;
    this.panelCard = panelCard;
    this.photoChipGroup = photoChipGroup;
    this.progressIndicator = progressIndicator;
    this.uploadImageText = uploadImageText;
  }
}
