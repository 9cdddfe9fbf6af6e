package app.listeners;

import com.welrarel.MainActivity;
import com.welrarel.R;

import org.jsoup.Jsoup;

import runnables.BodyResultRunnable;

/**
 * Loads the launch notice page (string notice_page_url) and passes its body text to the UI thread through BodyResultRunnable mode 1.
 */
public final class FetchBodyRunnable implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        StringBuilder output = new StringBuilder();
        // Load the page and keep the text of its body; failures leave the output empty
        try {
            // The response is accepted whatever its content type.
            output.append(Jsoup.connect(activity.getString(R.string.notice_page_url)).ignoreContentType(true).get().select("body").text());
        } catch (Exception _e) {
        }
        // The result is posted even when loading failed, in which case the output is empty.
        activity.runOnUiThread(new BodyResultRunnable(1, activity, output));
    }

    public FetchBodyRunnable(final MainActivity activity) {
        this.activity = activity;
    }
}
