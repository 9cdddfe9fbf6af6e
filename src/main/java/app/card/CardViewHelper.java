/*
 * Builds the drawables behind a MaterialCardView and keeps them in step: a styled shape
 * background, a front drawable, a lazily made ripple mask and a layered checked icon.
 * setShapeAppearance pushes one shape model to every drawable that already exists, and drawables
 * made later copy the model at creation. Corner geometry and elevation feed both the compat insets
 * around background and foreground and the extra content padding. updateBackground and
 * updateContentPadding read the current shape, so they need to run again after it changes.
 */
package app.card;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.d9_2;
import com.google.android.material.card.MaterialCardView;
import com.welrarel.R;

import app.packageinfo.Styleables;
import graphics.DrawableUtils;
import shape.AbsoluteCornerSize;
import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeAppearance;
import shape.ShapeAppearanceDrawable;

public final class CardViewHelper {

    /**
     * 1 - cos 45° ≈ 0.293 is the fraction of a rounded corner's radius by which its arc lies
     * inside the square corner along the diagonal.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    public static final int[] STATE_CHECKED_ATTRS = new int[] {android.R.attr.state_checked};

    public int checkedIconMargin;
    public int checkedIconSize;
    public int strokeWidth;

    public final Rect contentPadding = new Rect();
    public final MaterialCardView card;
    public final ShapeAppearanceDrawable background;
    public final ShapeAppearanceDrawable frontDrawable;
    public ShapeAppearanceDrawable rippleMask;
    public LayerDrawable checkedLayer;
    public RippleDrawable rippleDrawable;
    public Drawable checkedIcon;
    public ColorStateList checkedIconTint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public Drawable foreground;
    public ShapeAppearance shapeAppearance;
    /**
     * When true, updateBackground leaves the card's background alone and only replaces the
     * foreground.
     */
    public boolean backgroundSet = false;

    public boolean checkable;

    public CardViewHelper(MaterialCardView card, AttributeSet attrs) {
        this.card = card;
        // The background first resolves its shape from the card style attributes. The elevation
        // overlay and Z are set up before that shape is copied into a builder.
        background =
                new ShapeAppearanceDrawable(card.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        background.initializeElevationOverlay(card.getContext());
        background.updateZ();
        ShapeAppearance.Builder shapeAppearanceModelBuilder =
                new ShapeAppearance.Builder(background.drawableState.shapeAppearance);
        TypedArray a =
                card.getContext()
                        .obtainStyledAttributes(attrs, Styleables.CARD_VIEW, R.attr.materialCardViewStyle, R.style.CardView);
        // A value at index 3 of the card attributes overrides all four corners with one absolute
        // size; for example, 8 gives four corners of size 8.
        if (a.hasValue(3)) {
            float cornerSize = a.getDimension(3, 0);
            shapeAppearanceModelBuilder.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            shapeAppearanceModelBuilder.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
            shapeAppearanceModelBuilder.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
            shapeAppearanceModelBuilder.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
        }
        // frontDrawable must exist before setShapeAppearance runs so that it receives the same
        // shape. rippleMask is still null at this point and gets the shape when it is made.
        frontDrawable = new ShapeAppearanceDrawable();
        setShapeAppearance(new ShapeAppearance(shapeAppearanceModelBuilder));
        a.recycle();
    }

    /**
     * For radius 10, a rounded corner gives (1 - 0.707) * 10 ≈ 2.93, a cut corner gives 5, and any
     * other corner type gives 0.
     */
    public static float getCornerRadiusOffset(d9_2 corner, float cornerRadius) {
        if (corner instanceof RoundedCorner) {
            return (float) ((1 - COS_45_DEGREES) * cornerRadius);
        } else if (corner instanceof CutCorner) {
            return cornerRadius / 2;
        }
        return 0;
    }

    /**
     * Both drawables are made once and then reused, and the ripple mask copies the current shape.
     * The icon layer at index 2 gets an id so setCheckedIcon can swap it later. With no icon, its
     * state list stays empty.
     */
    public final LayerDrawable createCheckedLayerDrawableForRipple() {
        if (rippleDrawable == null) {
            rippleMask = new ShapeAppearanceDrawable(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleMask);
        }

        if (checkedLayer == null) {
            StateListDrawable checkedStateListIcon = new StateListDrawable();
            if (checkedIcon != null) {
                checkedStateListIcon.addState(STATE_CHECKED_ATTRS, checkedIcon);
            }
            checkedLayer =
                    new LayerDrawable(new Drawable[] {rippleDrawable, frontDrawable, checkedStateListIcon});
            checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayer;
    }

    public final CardInsetDrawable getInsetsForDrawable(Drawable drawable) {
        int vInsets = 0;
        int hInsets = 0;
        // Insets apply only with compat padding. A max elevation of 4 and a corner offset of 2.93
        // give vertical ceil(8.93) = 9 and horizontal ceil(6.93) = 7; without compat padding both
        // are 0.
        if (card.getUseCompatPadding()) {
            float vOffset = (float) (card.getMaxCardElevation() * 1.5f + (shouldApplyCornerPadding() ? getMaxCornerRadius() : 0f));
            float hOffset = (float) (card.getMaxCardElevation() + (shouldApplyCornerPadding() ? getMaxCornerRadius() : 0f));
            vInsets = (int) Math.ceil(vOffset);
            hInsets = (int) Math.ceil(hOffset);
        }
        return new CardInsetDrawable(drawable, hInsets, vInsets, hInsets, vInsets);
    }

    public final float getMaxCornerRadius() {
        // Takes the largest diagonal offset over the four corners, pairing each corner type from
        // shapeAppearance with the size the background resolves against its current bounds.
        return Math.max(
                Math.max(
                        getCornerRadiusOffset(shapeAppearance.topLeftCorner, background.getTopLeftCornerResolvedSize()),
                        getCornerRadiusOffset(shapeAppearance.topRightCorner, background.drawableState.shapeAppearance.topRightCornerSize.getCornerSize( background.getBoundsAsRectF()))),
                Math.max(
                        getCornerRadiusOffset(shapeAppearance.bottomRightCorner, background.drawableState.shapeAppearance.bottomRightCornerSize.getCornerSize( background.getBoundsAsRectF())),
                        getCornerRadiusOffset(shapeAppearance.bottomLeftCorner, background.drawableState.shapeAppearance.bottomLeftCornerSize.getCornerSize( background.getBoundsAsRectF()))));
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        this.checkedIcon = checkedIcon;
        if (checkedIcon != null) {
            // mutate() keeps the tint from reaching other drawables that share this one's state;
            // the result is then wrapped and tinted with checkedIconTint.
            this.checkedIcon = DrawableUtils.wrap(checkedIcon.mutate());
            this.checkedIcon.setTintList(checkedIconTint);
        }

        // Once the layer exists, the icon layer is replaced in place by id. Before that,
        // createCheckedLayerDrawableForRipple picks the icon up from this field.
        if (checkedLayer != null) {
            StateListDrawable checkedStateListIcon = new StateListDrawable();
            if (this.checkedIcon != null) {
                checkedStateListIcon.addState(STATE_CHECKED_ATTRS, this.checkedIcon);
            }
            checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, checkedStateListIcon);
        }
    }

    public final void setShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        background.setShapeAppearanceModel(shapeAppearance);
        // Shadow bitmap drawing is turned on only for shapes that are not a round rect.
        background.shadowBitmapDrawingEnabled = !background.isRoundRect();
        if (frontDrawable != null) {
            frontDrawable.setShapeAppearanceModel(shapeAppearance);
        }
        if (rippleMask != null) {
            rippleMask.setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final boolean shouldApplyCornerPadding() {
        // True only when corner-overlap prevention and compat padding are both on and the shape is
        // a round rect.
        return card.getPreventCornerOverlap() && background.isRoundRect() && card.getUseCompatPadding();
    }

    public final void updateContentPadding() {
        // Corner padding applies when overlap is prevented on a shape that is not a round rect, or
        // when shouldApplyCornerPadding holds; otherwise it is 0.
        float cornerPadding = card.getPreventCornerOverlap() && !background.isRoundRect() || shouldApplyCornerPadding()
                ? getMaxCornerRadius()
                : 0.0F;
        // Compat padding already covers part of a rounded corner, so that part is taken off again.
        float compatPaddingOffset = card.getPreventCornerOverlap() && card.getUseCompatPadding()
                ? (float) ((1 - COS_45_DEGREES) * card.getCardViewRadius())
                : 0.0F;
        // The int cast truncates toward zero. A cut-corner offset of 5 minus 2.93 (radius 10)
        // gives 2.07, so 2 is added to each side of contentPadding.
        int toAddForCorners = (int) (cornerPadding - compatPaddingOffset);
        card.p.set(
                contentPadding.left + toAddForCorners,
                contentPadding.top + toAddForCorners,
                contentPadding.right + toAddForCorners,
                contentPadding.bottom + toAddForCorners);
        CardView.t.h(card.r);
    }

    public final void updateBackground() {
        if (!backgroundSet) {
            card.setBackgroundInternal(getInsetsForDrawable(background));
        }
        card.setForeground(getInsetsForDrawable(foreground));
    }

}
