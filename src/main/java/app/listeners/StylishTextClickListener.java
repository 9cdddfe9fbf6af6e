/*
 * On click, opens StylishTextMain from MainActivity with a plain explicit intent and no extras;
 * the clicked view is not used.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.stylishtext.StylishTextMain;

public final class StylishTextClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, StylishTextMain.class));
    }

    public StylishTextClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}
