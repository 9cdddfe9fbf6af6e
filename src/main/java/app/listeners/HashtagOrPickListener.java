package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welrarel.MainActivity;
import com.welrarel.hashtag.HashtagHost;
import com.welrarel.nocrop.SelectPhoto;
import com.welrarel.statussaver.activity.InstagramActivity;
import com.welrarel.statussaver.activity.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dispatches a click by kind. Kind 0 opens HashtagHost from MainActivity, and kind 1 asks the
 * system picker for any image on behalf of SelectPhoto. Any other kind starts LoginActivity from
 * InstagramActivity and waits for its result. Each target must match its kind's cast.
 */
public final class HashtagOrPickListener implements View.OnClickListener {
    public final AppCompatActivity target;
    public final int kind;

    public HashtagOrPickListener(AppCompatActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                Intent hashtagIntent = new Intent(activity0, HashtagHost.class);
                activity0.startActivity(hashtagIntent);
                break;

            case 1:
                SelectPhoto activity1 = (SelectPhoto) target;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back through SelectPhoto's onActivityResult under request
                // code 0.
                activity1.startActivityForResult(intent, 0);
                break;

            default:
                InstagramActivity activity2 = (InstagramActivity) target;
                // Request code 100 is how InstagramActivity tells this login result apart from its
                // other results.
                activity2.startActivityForResult(new Intent(activity2, LoginActivity.class), 100);
                break;
        }
    }
}
