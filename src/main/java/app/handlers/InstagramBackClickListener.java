/*
 * Toolbar navigation handler on the stories screen that runs the activity's own back handling.
 */
package app.handlers;

import android.view.View;

import com.welrarel.statussaver.activity.InstagramActivity;

/**
 * Toolbar navigation of the stories screen: back.
 */
public final class InstagramBackClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramBackClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so any override in the activity applies as for the system
        // back key.
        activity.onBackPressed();
    }
}
