package hashtag;

import android.view.View;

import com.welrarel.statussaver.activity.IGTVDownload;

/**
 * Paste button of the IGTV screen: puts a site link from the clipboard into the link field.
 */
public final class PasteClickListener implements View.OnClickListener {
    public final int mode;
    public final IGTVDownload activity;

    public PasteClickListener(int mode, IGTVDownload activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pasteLinkFromClipboard();
    }
}
