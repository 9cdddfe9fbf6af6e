/*
 * Starts the photo picker screen from the main activity with the isNoCrop extra set, so that
 * screen knows to continue into the no-crop flow.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.nocrop.SelectPhoto;

/**
 * Opens SelectPhoto with isNoCrop set to true, which leads on to the no-crop editor.
 */
public final class NoCropClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NoCropClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent noCropIntent = new Intent(activity, SelectPhoto.class);
        // The key must match the name the picker reads; a picker that finds no extra gets no true
        // value here.
        noCropIntent.putExtra("isNoCrop", true);
        activity.startActivity(noCropIntent);
    }
}
