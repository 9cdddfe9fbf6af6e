/*
 * Click handler shared by two screens. Kind 0 starts GalleryActivity from the main activity; any
 * other kind passes the reels screen to AppUtils.openInstagram.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.ReelsDownload;

import app.statussaver.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

/**
 * kind 0 expects MainActivity and opens the saved-items gallery. Any other kind expects
 * ReelsDownload and calls openInstagram. A mismatched target fails the cast.
 */
public final class GalleryOrInstagramListener implements View.OnClickListener {
    public final AppCompatActivity target;
    /**
     * Only 0 is told apart; every other value takes the ReelsDownload path.
     */
    public final int kind;

    public GalleryOrInstagramListener(AppCompatActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The cast happens at click time, not in the constructor, so a mismatched target
                // fails only when the view is clicked.
                MainActivity activity0 = (MainActivity) target;
                Intent savedImageIntent = new Intent(activity0, GalleryActivity.class);
                activity0.startActivity(savedImageIntent);
                break;

            default:
                ReelsDownload activity1 = (ReelsDownload) target;
                AppUtils.openInstagram(activity1);
                break;
        }
    }
}
