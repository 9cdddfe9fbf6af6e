/*
 * Reacts to window insets by copying three values from them into the bar's h, i and j fields. It
 * then calls bar.f() and returns the same insets object unchanged to its caller.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import l0.k_2;
import l0.v_2;

public final class SnackbarInsetsListener implements k_2 {
    public final BaseTransientBottomBar bar;

    public SnackbarInsetsListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public v_2 a(View v, v_2 insets) {
        bar.h = insets.a();
        bar.i = insets.b();
        bar.j = insets.c();
        bar.f();
        return insets;
    }
}
