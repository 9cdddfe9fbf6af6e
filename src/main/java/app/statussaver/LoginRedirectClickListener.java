/*
 * Click handler for the login prompt's button: it starts LoginActivity from the stored activity,
 * then dismisses the stored dialog; AppUtils.showLoginDialog passes in both.
 */
package app.statussaver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welrarel.statussaver.activity.LoginActivity;

public final class LoginRedirectClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public LoginRedirectClickListener(Activity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        this.dialog.dismiss();
    }
}
