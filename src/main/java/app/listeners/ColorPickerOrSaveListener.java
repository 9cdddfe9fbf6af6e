/*
 * Handles a click in one of two activities, chosen by mode. Mode 0 casts the owner to MainActivity
 * and starts the color picker screen. Any other mode casts it to MakeImagePart22, stores a new
 * spinner dialog in its dialog field and posts SaveImagesRunnable22 for later, so the save runs
 * while the spinner is on screen. If the mode does not match the owner's type, the click throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarel.MainActivity;
import com.welrarel.R;
import com.welrarel.colorpicker.ColorPickerMain;
import com.welrarel.ninegrids.MakeImagePart22;
import app.actions.SaveImagesRunnable22;

/**
 * Mode 0 opens the color picker. Every other mode shows a spinner dialog and then saves the image
 * parts after a delay.
 */
public final class ColorPickerOrSaveListener implements View.OnClickListener {

    /**
     * Set at construction; only 0 is told apart from all other values.
     */
    public final int mode;
    public final AppCompatActivity owner;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final MainActivity mainActivity = (MainActivity) owner;
                mainActivity.startActivity(new Intent(mainActivity, ColorPickerMain.class));
                break;
            default:
                final MakeImagePart22 makeImage = (MakeImagePart22) owner;
                // Assigned to the activity's field, replacing any earlier dialog reference kept
                // there.
                makeImage.dialog = new Dialog(makeImage);
                // Window features must be requested before setContentView, so this call has to
                // come first.
                makeImage.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The background is fully transparent, so only the layout itself is visible.
                makeImage.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                makeImage.dialog.setContentView(R.layout.nine_cut_animationn);
                // The rotation starts on imageView1 before show, so the spinner is already turning
                // when the dialog appears.
                Animation myRotation = AnimationUtils.loadAnimation(makeImage.self, R.anim.rotate);
                View img = makeImage.dialog.findViewById(R.id.imageView1);
                img.startAnimation(myRotation);
                // The dialog cannot be cancelled, so it stays until code closes it.
                makeImage.dialog.setCancelable(false);
                makeImage.dialog.show();
                // The save starts 3000 ms later, on the looper of the thread handling the click.
                new Handler().postDelayed(new SaveImagesRunnable22(makeImage), 3000);
        }
    }

    public ColorPickerOrSaveListener(final AppCompatActivity owner, final int mode) {
        this.owner = owner;
        this.mode = mode;
    }
}
