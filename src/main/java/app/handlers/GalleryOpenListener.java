/*
 * Click handler that starts GalleryActivity from the posts screen with an explicit intent.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.PostsDownload;

/**
 * "See all" on the posts screen: opens the gallery of saved media.
 */
public final class GalleryOpenListener implements View.OnClickListener {
    public final PostsDownload activity;

    public GalleryOpenListener(PostsDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The posts activity stays on the back stack, so back from the gallery returns to it.
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }
}
