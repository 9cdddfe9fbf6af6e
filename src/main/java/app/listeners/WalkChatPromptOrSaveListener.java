/*
 * Click handler for two screens, chosen by kind. Kind 0 builds a confirmation dialog on the main
 * activity. Its positive button uses WalkChatOrPermissionListener mode 0, which starts walk chat,
 * and its negative button uses DismissByModeListener mode 0. Any other kind builds a
 * non-cancellable spinner dialog on MakeImagePart32 and keeps it in animationDialog. It then posts
 * SaveOrToastRunnable mode 0 to run after 3000 ms on the looper of the thread handling the click.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.ninegrids.MakeImagePart32;

import app.actions.SaveOrToastRunnable;

/**
 * kind 0 expects MainActivity and asks before opening walk chat. Any other kind expects
 * MakeImagePart32: spinner dialog, then the six parts are saved after a delay.
 */
public final class WalkChatPromptOrSaveListener implements View.OnClickListener {
    public final AppCompatActivity target;
    public final int kind;

    public WalkChatPromptOrSaveListener(AppCompatActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity0 = (MainActivity) target;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity0);
                builder.setTitle(R.string.walk_chat_title);
                builder.setMessage(R.string.walk_chat_notice);
                builder.setPositiveButton(R.string.yes, new WalkChatOrPermissionListener(0, activity0));
                builder.setNegativeButton(R.string.no, new DismissByModeListener(0));
                builder.show();
                break;

            default:
                MakeImagePart32 activity1 = (MakeImagePart32) target;
                activity1.animationDialog = new Dialog(activity1);
                // Window features must be requested before the setContentView call two lines
                // below.
                activity1.animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window background is transparent, so only the spinner layout shows.
                activity1.animationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                activity1.animationDialog.setContentView(R.layout.nine_cut_animationn);
                View spinner = activity1.animationDialog.findViewById(R.id.imageView1);
                Animation rotation = AnimationUtils.loadAnimation(activity1.self, R.anim.rotate);
                spinner.startAnimation(rotation);
                // Back presses and outside touches do not close it; it stays until code dismisses
                // it.
                activity1.animationDialog.setCancelable(false);
                activity1.animationDialog.show();
                // The save starts only after the delay, so the spinner is already on screen and
                // turning.
                new Handler().postDelayed(new SaveOrToastRunnable(activity1, 0), 3000);
                break;
        }
    }
}
