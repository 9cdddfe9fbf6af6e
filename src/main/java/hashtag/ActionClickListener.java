package hashtag;

import android.util.Patterns;
import android.view.View;

import app.statussaver.AppUtils;

import com.welrarel.R;
import com.welrarel.statussaver.activity.IGTVDownload;

/**
 * Download button of the IGTV screen: an empty link shows enter_url, text that is no web address
 * shows enter_valid_url, any other link is fetched.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final IGTVDownload activity;

    public ActionClickListener(int mode, IGTVDownload activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = activity.linkInput.getText().toString();
        if (link.equals("")) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(link).matches()) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.enter_valid_url));
        } else {
            activity.loadFromUrl(link);
        }
    }
}
