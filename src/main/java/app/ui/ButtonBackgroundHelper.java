/*
 * Builds and updates the background of a MaterialButton as a ripple over two stacked shape
 * drawables. updateBackground assembles a RippleDrawable whose content is an InsetDrawable around
 * a two-layer LayerDrawable, a surface-colour stroke under the main tinted shape, and whose mask
 * is rippleMask; the getters find those drawables again by layer index. setShapeAppearance,
 * updateStrokeColors and updateInsets change the built drawables or the button padding from the
 * fields, so fields must be set before the call that reads them. Until updateBackground runs, the
 * getters return null and setShapeAppearance and updateStrokeColors leave the drawables alone.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.bd;
import com.google.android.material.button.MaterialButton;
import com.welrarel.R;

import java.util.WeakHashMap;

import ripple.RippleColorHelper;
import shape.ShapeStyle;
import shape.ShapeStyleable;
import shape.StyleAdapter;
import viewutil.ViewAnimation;
import viewutil.ViewCompatHelper;

public final class ButtonBackgroundHelper
{
    /**
     * Tint for the main shape's fill; read only when updateBackground builds the drawables.
     */
    public ColorStateList tintList;
    /**
     * Pixel insets around the shape inside the InsetDrawable; updateInsets changes top and bottom
     * and shifts the padding by the difference.
     */
    public int insetBottom;
    public int insetTop;
    public int elevation;
    /**
     * Stroke width applied to both shape layers, converted to float when written into their state.
     */
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    /**
     * When true, the under-layer stroke takes a colour looked up with R.attr.colorSurface; when
     * false its colour is 0, fully transparent.
     */
    public boolean useSurfaceColor = false;
    public ColorStateList strokeColor;
    public ShapeStyle shapeAppearance;
    public ColorStateList rippleColor;
    /**
     * Shape used as the ripple mask; updateBackground replaces it on each rebuild.
     */
    public StyleAdapter rippleMask;
    public int insetLeft;
    public int insetRight;
    /**
     * While false, updateInsets rebuilds the whole background so that the new insets take effect.
     */
    public boolean isBackgroundInitialized = false;
    public boolean backgroundDirty;
    public final MaterialButton button;
    /**
     * Root of the built background; null until updateBackground runs.
     */
    public RippleDrawable rippleDrawable;
    public boolean isAttached = false;
    public int cornerRadius;

    public ButtonBackgroundHelper(MaterialButton button, ShapeStyle shapeAppearance)
    {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final ShapeStyleable getInnerShapeDrawable()
    {
        // As built by updateBackground, the ripple has two layers, content and mask, so index 1,
        // the mask shape, is returned; index 2 is used only when a third layer exists.
        if ((this.rippleDrawable != null) && (this.rippleDrawable.getNumberOfLayers() > 1))
            return (ShapeStyleable) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
        return null;
    }

    // Layer 0 of the inset layer list is the surface-colour stroke drawable, layer 1 the main shape.
    public final StyleAdapter getMaterialShapeDrawable(boolean surfaceColorStroke)
    {
        // Expects layer 0 to be the InsetDrawable wrapping a LayerDrawable, as updateBackground
        // builds it; any other layout makes these casts throw ClassCastException.
        if ((this.rippleDrawable != null) && (this.rippleDrawable.getNumberOfLayers() > 0))
            return (StyleAdapter) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable
                    .getDrawable(0))
                    .getDrawable())
                    .getDrawable(surfaceColorStroke ? 0 : 1);
        return null;
    }

    public final void setShapeAppearance(ShapeStyle shapeAppearance)
    {
        // Stored first so that a later updateBackground also uses it, then pushed into whichever
        // of the three shape drawables already exist.
        this.shapeAppearance = shapeAppearance;
        if (getMaterialShapeDrawable(false) != null)
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        if (getMaterialShapeDrawable(true) != null)
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        if (getInnerShapeDrawable() != null)
            getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearance);
    }

    public final void updateInsets(int top, int bottom)
    {
        WeakHashMap<View, ViewAnimation> viewAnimators = ViewCompatHelper.viewAnimators;
        // Padding is read before any rebuild, so the adjustment below starts from the current
        // values.
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // The old insets are kept to compute how far the padding must move.
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // In this case the background is rebuilt, which puts the new inset values into a fresh
        // InsetDrawable.
        if (!isBackgroundInitialized)
        {
            updateBackground();
        }
        // Padding moves by the change in inset so the content keeps its distance from the shape:
        // top padding 20, with the inset going from 6 to 10, becomes 24.
        button.setPaddingRelative(paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    public final void updateBackground()
    {
        // Main shape: it carries the tint, the tint mode, the stroke and later the elevation.
        StyleAdapter materialShapeDrawable = new StyleAdapter(shapeAppearance);
        materialShapeDrawable.attachContext(button.getContext());
        materialShapeDrawable.setTintList(tintList);
        // A null mode is skipped, so the drawable keeps its own default.
        if (tintMode != null)
            materialShapeDrawable.setTintMode(tintMode);
        float strokeWidth = this.strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        // The stroke width is written straight into the drawable state, so invalidateSelf is
        // needed to redraw with it.
        materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
        materialShapeDrawable.invalidateSelf();
        StyleAdapter.DrawableState state = materialShapeDrawable.drawableState;
        // Colours are compared by reference; on a change, onStateChange resolves the new list
        // against the current drawable state.
        if (state.strokeColor != strokeColor)
        {
            state.strokeColor = strokeColor;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        // Under-layer: a transparent fill, used only for a stroke drawn beneath the main shape.
        StyleAdapter materialShapeDrawable2 = new StyleAdapter(this.shapeAppearance);
        // Tint 0 is fully transparent, so only this layer's stroke shows.
        materialShapeDrawable2.setTint(0);
        strokeWidth = this.strokeWidth;
        int color = this.useSurfaceColor ? bd.g(this.button, R.attr.colorSurface) : 0;
        materialShapeDrawable2.drawableState.strokeWidth = strokeWidth;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(color);
        StyleAdapter.DrawableState surfaceState = materialShapeDrawable2.drawableState;
        if (surfaceState.strokeColor != surfaceStrokeColor)
        {
            surfaceState.strokeColor = surfaceStrokeColor;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        this.rippleMask = new StyleAdapter(this.shapeAppearance);
        // Tint -1 is opaque white; a ripple mask acts through its alpha, so the ripple is clipped
        // to the shape.
        this.rippleMask.setTint(-1);
        ColorStateList sanitizedRippleColor = RippleColorHelper.sanitizeColorStateList(this.rippleColor);
        // Order matters: the getters read index 0 as the surface-stroke layer and index 1 as the
        // main shape, and the later layer draws on top.
        Drawable[] layers = {materialShapeDrawable2, materialShapeDrawable};
        LayerDrawable internalDrawable = new LayerDrawable(layers);
        int insetLeft = this.insetLeft;
        int insetTop = this.insetTop;
        int insetRight = this.insetRight;
        int insetBottom = this.insetBottom;
        // The insets shrink the visible shape inside the button bounds by these pixel amounts on
        // each side.
        InsetDrawable insetDrawable = new InsetDrawable(internalDrawable, insetLeft, insetTop, insetRight, insetBottom);
        StyleAdapter rippleMask = this.rippleMask;
        this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, rippleMask);
        this.button.setInternalBackground(this.rippleDrawable);
        // The lookup reads this.rippleDrawable, so it finds the main shape only after the
        // assignment above.
        StyleAdapter materialShapeDrawable4 = this.getMaterialShapeDrawable(false);
        if (materialShapeDrawable4 != null)
            materialShapeDrawable4.setElevation(this.elevation);
    }

    public final void updateStrokeColors()
    {
        StyleAdapter materialShapeDrawable = this.getMaterialShapeDrawable(false);
        StyleAdapter materialShapeDrawable3 = this.getMaterialShapeDrawable(true);
        // Updates the existing drawables in place instead of rebuilding; it does nothing before
        // updateBackground, and the surface layer is touched only when the main one exists.
        if (materialShapeDrawable != null)
        {
            float strokeWidth = this.strokeWidth;
            ColorStateList strokeColor = this.strokeColor;
            materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            StyleAdapter.DrawableState state = materialShapeDrawable.drawableState;
            if (state.strokeColor != strokeColor)
            {
                state.strokeColor = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            if (materialShapeDrawable3 != null)
            {
                strokeWidth = this.strokeWidth;
                // Recomputed on each call, so a changed useSurfaceColor takes effect without a
                // rebuild.
                int color = this.useSurfaceColor ? bd.g(this.button, R.attr.colorSurface) : 0;
                materialShapeDrawable3.drawableState.strokeWidth = strokeWidth;
                materialShapeDrawable3.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(color);
                StyleAdapter.DrawableState surfaceState = materialShapeDrawable3.drawableState;
                if (surfaceState.strokeColor != surfaceStrokeColor)
                {
                    surfaceState.strokeColor = surfaceStrokeColor;
                    materialShapeDrawable3.onStateChange(materialShapeDrawable3.getState());
                }
            }
        }
    }
}
