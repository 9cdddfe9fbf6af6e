/*
 * Starts a screen from the activity that owns the clicked view. Kind 0 opens SelectPhoto from
 * MainActivity, and any other kind opens GalleryActivity from ReelsDownload. Neither branch waits
 * for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.nocrop.SelectPhoto;
import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.ReelsDownload;

import androidx.appcompat.app.AppCompatActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final AppCompatActivity target;
    public final int kind;

    public NavigationClickListener(AppCompatActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                Intent selectPhotoIntent = new Intent(activity0, SelectPhoto.class);
                // Sends isNoCrop as false; the receiving screen has to read the extra under
                // exactly this key.
                selectPhotoIntent.putExtra("isNoCrop", false);
                activity0.startActivity(selectPhotoIntent);
                break;

            // Every kind except 0 lands here, so the target must then be a ReelsDownload.
            default:
                ReelsDownload activity1 = (ReelsDownload) target;

                Intent savedImageIntent = new Intent(activity1, GalleryActivity.class);
                activity1.startActivity(savedImageIntent);
                break;
        }
    }
}
