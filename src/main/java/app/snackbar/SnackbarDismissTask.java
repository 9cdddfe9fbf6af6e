package app.snackbar;

/**
 * When run, calls c() on the a field of its owner.
 */
public final class SnackbarDismissTask implements Runnable {
    public final com.google.android.material.snackbar.f_2 owner;

    public SnackbarDismissTask(com.google.android.material.snackbar.f_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.a.c();
    }
}
