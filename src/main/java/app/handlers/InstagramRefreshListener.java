/*
 * Logout confirmation on the stories screen: it clears the stored login data, then switches the
 * views from the logged-in state to the login state.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import app.statussaver.AppUtils;

import com.welrarel.statussaver.activity.InstagramActivity;

/**
 * "Yes" of the logout dialog on the stories screen: clears the session and shows the login view.
 */
public final class InstagramRefreshListener implements DialogInterface.OnClickListener {
    public final InstagramActivity activity;

    public InstagramRefreshListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before the views change, so the login view never shows next to a stored session.
        AppUtils.clearLoginData(activity);
        // Both the app bar and the logged-in content are hidden, and the second toolbar appears
        // with the login layout.
        activity.appBarLayout.setVisibility(View.GONE);
        activity.loggedInLayout.setVisibility(View.GONE);
        activity.secondToolbar.setVisibility(View.VISIBLE);
        activity.notLoggedInLayout.setVisibility(View.VISIBLE);
    }
}
