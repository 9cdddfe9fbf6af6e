/*
 * Opens an email composer addressed to the support mailbox through an ACTION_SENDTO mailto intent.
 * If starting it throws, for example because no app handles mailto, the trace is printed and a
 * short toast reports that no email app is available.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welrarel.MainActivity;
import com.welrarel.R;

public final class FeedbackEmailListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackEmailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:support@mail.example"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
