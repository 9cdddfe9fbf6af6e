package app.listeners;

import com.welrarel.MainActivity;

import connection.PageConnection;
import html.PageLoader;
import runnables.BodyResultRunnable;
import selection.QuerySelector;

/**
 * Loads a page and passes its body text to the UI thread through BodyResultRunnable mode 1.
 */
public final class FetchBodyRunnable implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        int i = MainActivity.DEFAULT_FLAG;
        StringBuilder output = new StringBuilder();
        // Load the page and keep the text of its body; failures leave the output empty
        try {
            PageConnection connection = PageLoader.connect();
            // The response is accepted whatever its content type.
            connection.request.ignoreContentType = true;
            output.append(QuerySelector.select("body", connection.get()).text());
        } catch (Exception _e) {
        }
        // The result is posted even when loading failed, in which case the output is empty.
        activity.runOnUiThread(new BodyResultRunnable(1, activity, output));
    }

    public FetchBodyRunnable(final MainActivity activity) {
        this.activity = activity;
    }
}
