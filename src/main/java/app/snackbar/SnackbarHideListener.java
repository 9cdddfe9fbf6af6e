/*
 * Animator listener for a bar's hide animation. When the animation starts, it fades the content
 * layout's n view, and the o view if it is visible, from opaque to transparent over 180 ms with no
 * delay. When the animation ends, it calls bar.c(). The int constructor argument is accepted but
 * not stored.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarHideListener(BaseTransientBottomBar bar, int i) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The cast assumes the bar's d field holds a SnackbarContentLayout, and throws
        // ClassCastException otherwise.
        SnackbarContentLayout layout = (SnackbarContentLayout) bar.d;
        layout.n.setAlpha(1f);
        layout.n.animate().alpha(0f).setDuration(180).setStartDelay(0).start();
        // A hidden or gone o view is left alone, so it is not faded or given a changed alpha.
        if (layout.o.getVisibility() == View.VISIBLE) {
            layout.o.setAlpha(1f);
            layout.o.animate().alpha(0f).setDuration(180).setStartDelay(0).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.c();
    }
}
