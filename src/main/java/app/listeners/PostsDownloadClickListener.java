/*
 * Opens the PostsDownload screen from MainActivity on every click, with an explicit intent that
 * carries no extras and expects no result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.statussaver.activity.PostsDownload;

public final class PostsDownloadClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PostsDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent postIntent = new Intent(activity, PostsDownload.class);
        activity.startActivity(postIntent);
    }
}
