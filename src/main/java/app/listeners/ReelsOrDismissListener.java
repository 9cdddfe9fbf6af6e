/*
 * Handles a click in one of two ways: kind 0 opens ReelsDownload from MainActivity, and any other
 * kind dismisses the IapDialog passed as target.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.statussaver.activity.ReelsDownload;

import inappbilling.IapDialog;

public final class ReelsOrDismissListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The target is typed as Object because it is an activity for kind 0 and a dialog otherwise.
     */
    public ReelsOrDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                Intent reelsIntent = new Intent(activity0, ReelsDownload.class);
                activity0.startActivity(reelsIntent);
                break;

            default:
                IapDialog dialog = (IapDialog) target;
                dialog.dismiss();
                break;
        }
    }
}
