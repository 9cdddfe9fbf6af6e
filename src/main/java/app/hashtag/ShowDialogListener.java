package app.hashtag;

import android.view.View;

import inappbilling.IapDialog;

/**
 * Opens the purchase dialog and passes the fragment, which implements PremiumListener.
 */
public final class ShowDialogListener implements View.OnClickListener {
    public final PhotoHashtagFragment fragment;

    @Override
    public final void onClick(View view) {
        PhotoHashtagFragment fragment = this.fragment;
        new IapDialog(fragment.context, fragment).show();
    }

    public ShowDialogListener(PhotoHashtagFragment photoHashtagFragment) {
        this.fragment = photoHashtagFragment;
    }
}
