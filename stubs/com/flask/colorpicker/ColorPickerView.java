// Stand-in for the QuadFlask colour-picker library's ColorPickerView (not served by Maven Central):
// a wheel of colour dots, hue by angle and saturation by distance from the centre, `density` rings
// deep; tapping picks the nearest dot. Lightness and alpha (0..1) scale every dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    private final List<float[]> dots = new ArrayList<>();
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private float[] selectedHsv = {0f, 0f, 1f};
    private float lightness = 1f;
    private float alpha = 1f;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        dots.clear();
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE type) {
        wheelType = type;
        invalidate();
    }

    /**
     * The updateText flag is ignored here. The library uses it to decide whether a linked colour
     * text field shows the new colour, and this stub has no such field.
     */
    public void setColor(int color, boolean updateText) {
        Color.colorToHSV(color, selectedHsv);
        lightness = selectedHsv[2];
        alpha = Color.alpha(color) / 255f;
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        invalidate();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{selectedHsv[0], selectedHsv[1], lightness});
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    /** Each dot: x, y, radius, hue, saturation. */
    private void layoutDots() {
        dots.clear();
        float size = Math.min(getWidth(), getHeight());
        float outer = size / 2f;
        float step = outer / density;
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            int count = Math.max(1, (int) Math.round(2 * Math.PI * ring));
            float dotRadius = step / 2f * (wheelType == WHEEL_TYPE.FLOWER ? 0.5f + 0.5f * ring / density : 1f);
            for (int k = 0; k < count; k++) {
                double angle = 2 * Math.PI * k / count;
                dots.add(new float[]{getWidth() / 2f + (float) (r * Math.cos(angle)), getHeight() / 2f + (float) (r * Math.sin(angle)),
                        dotRadius, (float) Math.toDegrees(angle), ring / (float) (density - 1)});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dots.isEmpty()) {
            layoutDots();
        }
        for (float[] dot : dots) {
            paint.setColor(Color.HSVToColor(Math.round(alpha * 255), new float[]{dot[3], dot[4], lightness}));
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (dots.isEmpty()) {
            layoutDots();
        }
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (float[] dot : dots) {
            float d = (dot[0] - event.getX()) * (dot[0] - event.getX()) + (dot[1] - event.getY()) * (dot[1] - event.getY());
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest != null) {
            selectedHsv = new float[]{nearest[3], nearest[4], lightness};
            invalidate();
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(getSelectedColor());
            }
        }
        return true;
    }
}
