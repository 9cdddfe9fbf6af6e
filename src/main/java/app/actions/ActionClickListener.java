/*
 * Handles a click according to the integer action chosen at construction, and casts the stored
 * activity to the type that action expects. Action 0 shows a blocking busy dialog on the grid-cut
 * screen and schedules a save of its pieces three seconds later. Any other action treats the
 * activity as the Instagram screen: it opens login or asks to confirm logout, depending on a saved
 * flag.
 */
package app.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import app.handlers.CancelDialogListener;
import app.handlers.InstagramRefreshListener;
import app.statussaver.AppPreferences;

import com.welrarel.R;
import com.welrarel.ninegrids.MakeImagePart21;
import com.welrarel.statussaver.activity.InstagramActivity;
import com.welrarel.statussaver.activity.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Each branch casts this activity. It must be a MakeImagePart21 for action 0 and an
     * InstagramActivity for any other action, or a ClassCastException is thrown.
     */
    public final AppCompatActivity target;

    public final int action;

    public ActionClickListener(AppCompatActivity target, int commandType) {
        this.action = commandType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (this.action) {

            case 0:
                MakeImagePart21 makeImagePart21 = (MakeImagePart21) this.target;
                // The dialog is stored on the activity because SaveImagesRunnable21 dismisses it
                // through that field, so it must be assigned before the delayed save is posted.
                makeImagePart21.dialog = new Dialog(makeImagePart21);
                makeImagePart21.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                makeImagePart21.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                makeImagePart21.dialog.setContentView(R.layout.nine_cut_animationn);
                View iv = makeImagePart21.dialog.findViewById(R.id.imageView1);
                Animation rotate = AnimationUtils.loadAnimation(makeImagePart21.self, R.anim.rotate);
                iv.startAnimation(rotate);
                // Back presses and outside touches cannot close the spinner, so it stays up until
                // the delayed task dismisses it.
                makeImagePart21.dialog.setCancelable(false);
                makeImagePart21.dialog.show();
                // The no-argument Handler posts to the looper of the calling thread, which is the
                // UI thread for a click, so the save runs there after 3000 ms.
                new Handler().postDelayed(new SaveImagesRunnable21(makeImagePart21), 3000);


                break;


            default:
                // The flag reads false when it was never stored, so a fresh install goes to login,
                // and the result comes back under request code 100.
                if (!(Boolean.valueOf(AppPreferences.getInstance((InstagramActivity) this.target).preferences.getBoolean("IsInstaLogin", false)))) {
                    this.target.startActivityForResult(new Intent(this.target, LoginActivity.class), 100);
                    return;
                } else {
                    // Logged in: confirming runs InstagramRefreshListener against the same
                    // activity, and declining uses CancelDialogListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.target);
                    String yesText = this.target.getResources().getString(R.string.yes);
                    InstagramRefreshListener instagramRefreshListener = new InstagramRefreshListener((InstagramActivity) this.target);
                    builder.setPositiveButton(yesText, instagramRefreshListener);
                    String noText = this.target.getResources().getString(R.string.no);
                    CancelDialogListener cancelDialogListener = new CancelDialogListener();
                    builder.setNegativeButton(noText, cancelDialogListener);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle(this.target.getResources().getString(R.string.logout));
                    alertDialog.show();
                }

                break;
        }
    }

}
