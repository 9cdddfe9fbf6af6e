package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.listeners.CompleteUpdateListener;

/**
 * Wraps an action listener so the wrapped listener handles the click first and the snackbar is
 * dismissed after it. The constructor accepts only a CompleteUpdateListener but stores it as a
 * general click listener.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, CompleteUpdateListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        snackbar.dismiss();
    }
}
