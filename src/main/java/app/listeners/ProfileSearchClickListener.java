/*
 * Opens ProfileSearchActivity from MainActivity on every click, with a plain explicit intent that
 * carries no extras and does not wait for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.profiledownloader.ProfileSearchActivity;

public final class ProfileSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfileSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent profSearchIntent = new Intent(activity, ProfileSearchActivity.class);
        activity.startActivity(profSearchIntent);
    }
}
