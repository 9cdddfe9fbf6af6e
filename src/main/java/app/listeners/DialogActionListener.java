/*
 * Handles a click in one of three ways, chosen by kind. Kind 0 on MainActivity shows either an
 * "already premium" dialog or the purchase dialog, depending on subscription state. Kind 1 on
 * MakeImagePart33 shows a spinning, non-cancelable dialog and schedules SaveImagesRunnable33 three
 * seconds later. Any other kind pastes clipboard content in ReelsDownload. The target must be the
 * activity class that matches its kind, or the cast in onClick throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.ninegrids.MakeImagePart33;
import com.welrarel.statussaver.activity.ReelsDownload;

import app.statussaver.AppUtils;
import app.actions.SaveImagesRunnable33;
import androidx.appcompat.app.AppCompatActivity;
import inappbilling.IapDialog;

public final class DialogActionListener implements View.OnClickListener {
    public final AppCompatActivity target;
    /**
     * Selects the branch in onClick: 0 and 1 are explicit cases, and every other value falls to
     * the ReelsDownload branch.
     */
    public final int kind;

    public DialogActionListener(AppCompatActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                // Subscribed users get a dialog with a contact button that opens an email composer
                // and a dismiss button; everyone else gets the purchase dialog.
                if (AppUtils.isSubscribed(activity0)) {
                    Dialog alreadyPremiumDialog = new Dialog(activity0);
                    alreadyPremiumDialog.getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
                    alreadyPremiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alreadyPremiumDialog.setContentView(R.layout.already_premium_dialog);
                    final View contactButton = alreadyPremiumDialog.findViewById(R.id.alreadyPremiumCUButton);
                    contactButton.setOnClickListener(new FeedbackEmailListener(activity0));
                    View dismissButton = alreadyPremiumDialog.findViewById(R.id.dismissAlreadyPremium);
                    dismissButton.setOnClickListener(new ViewActionListener(alreadyPremiumDialog, 0));
                    alreadyPremiumDialog.show();
                } else {
                    IapDialog iapDialog = new IapDialog(activity0, activity0);
                    iapDialog.show();
                }
                break;

            case 1:
                MakeImagePart33 activity1 = (MakeImagePart33) target;
                // The dialog is stored on the activity, not in a local, so other code that holds
                // the activity can reach it later.
                activity1.animationDialog = new Dialog(activity1);
                activity1.animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity1.animationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                activity1.animationDialog.setContentView(R.layout.nine_cut_animationn);
                View spinner = activity1.animationDialog.findViewById(R.id.imageView1);
                Animation rotation = AnimationUtils.loadAnimation(activity1.self, R.anim.rotate);
                spinner.startAnimation(rotation);
                // Back and outside taps cannot close the spinner while the delayed save is still
                // pending.
                activity1.animationDialog.setCancelable(false);
                activity1.animationDialog.show();
                // new Handler() binds to the looper of the thread running onClick, normally the
                // main thread, so the runnable runs there after 3000 ms.
                new Handler().postDelayed(new SaveImagesRunnable33(activity1), 3000);
                break;

            default:
                ReelsDownload activity2 = (ReelsDownload) target;
                activity2.pasteFromClipboard();
                break;
        }
    }
}
