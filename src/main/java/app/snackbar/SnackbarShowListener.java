/*
 * Animator listener for a bar's show animation, the mirror of the hide listener. When the
 * animation starts, it sets the content layout's n view, and the o view if visible, fully
 * transparent. It then fades them to opaque over 180 ms after a 70 ms delay, so each fade ends 250
 * ms after the start. When the animation ends, it calls bar.d().
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout layout = (SnackbarContentLayout) bar.d;
        // Alpha is set to zero first so the view stays hidden during the 70 ms delay rather than
        // showing at full opacity.
        layout.n.setAlpha(0f);
        layout.n.animate().alpha(1f).setDuration(180).setStartDelay(70).start();
        if (layout.o.getVisibility() == View.VISIBLE) {
            layout.o.setAlpha(0f);
            layout.o.animate().alpha(1f).setDuration(180).setStartDelay(70).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.d();
    }
}
