/*
 * Click handler for two unrelated targets. Kind 0 starts InstagramActivity from the main activity.
 * Any other kind shows the restore dialog for an IapDialog's activity and refreshes that dialog's
 * purchases.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.statussaver.activity.InstagramActivity;

import app.statussaver.AppUtils;
import inappbilling.IapDialog;

/**
 * kind 0 expects MainActivity and opens InstagramActivity. Any other kind expects an IapDialog.
 */
public final class InstagramOrRestoreListener implements View.OnClickListener {
    /**
     * Typed Object because the two kinds need a MainActivity and an IapDialog, which share no type
     * here; onClick casts it.
     */
    public final Object target;
    public final int kind;

    /**
     * Arguments come as kind then target, the reverse of GalleryOrInstagramListener.
     */
    public InstagramOrRestoreListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                Intent instagramIntent = new Intent(activity0, InstagramActivity.class);
                activity0.startActivity(instagramIntent);
                break;

            default:
                IapDialog dialog = (IapDialog) target;
                // dialog.context is cast to Activity, so the dialog must be built with an activity
                // context. Purchases are refreshed after the restore dialog opens.
                AppUtils.showRestoreDialog((Activity) dialog.context);
                dialog.refreshPurchases();
                break;
        }
    }
}
