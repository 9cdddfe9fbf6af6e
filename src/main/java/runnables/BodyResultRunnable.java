/*
 * Shows the launch notice fetched for the main activity as a titleless dialog, with a button whose
 * listener gets both the activity and the dialog. Nothing is shown when there is no text.
 */
package runnables;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.welrarel.MainActivity;
import com.welrarel.R;

import app.listeners.PlayStoreLinkListener;

/**
 * Runs on the UI thread with the text of the launch notice page (mode 1: MainActivity). An empty
 * text shows nothing; otherwise a notice dialog shows it with a button to the store page.
 */
public final class BodyResultRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final StringBuilder body;

    public BodyResultRunnable(int mode, MainActivity activity, StringBuilder body) {
        this.mode = mode;
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void run() {
        // A dialog cannot be shown over an activity that is already finishing, so the notice is
        // dropped in that case, as it is when the text is empty.
        if (body.length() == 0 || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        // A window feature must be requested before content is set, so this step has to stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
        dialog.setContentView(R.layout.launch_notice_dialog);
        ((TextView) dialog.findViewById(R.id.noticeText)).setText(body);
        // The listener also receives the dialog, so it has what it needs to close it when the
        // button is tapped.
        dialog.findViewById(R.id.noticeButton).setOnClickListener(new PlayStoreLinkListener(activity, dialog));
        dialog.show();
    }
}
