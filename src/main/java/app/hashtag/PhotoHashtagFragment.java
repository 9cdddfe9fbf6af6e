/*
 * Suggests hashtags for a photo the user picks, with a limited number of free trials for users
 * without a subscription. onCreateView installs the click listeners and swaps the upload prompt
 * for a buy button when trials are used up. A picked image comes back through onActivityResult,
 * which shows it, spends one trial and calls labelImage. labelImage runs the ML Kit labeler, and
 * HashtagsLoadedListener turns the labels into chips. The trial count lives in the TrialCounter
 * preferences under trial_count, defaulting to 3.
 */
package app.hashtag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.PhotoHashtagBindingBase;

import callbacks.FailureCallback;

import com.welrarel.R;

import app.listeners.AccessClickListener;
import app.listeners.DownloadClickListener;

import billing.PremiumListener;

import app.statussaver.AppUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabel;
import com.google.mlkit.vision.label.ImageLabeling;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

import java.io.InputStream;
import java.util.List;

public class PhotoHashtagFragment extends androidx.fragment.app.Fragment implements PremiumListener {
    public PhotoHashtagBindingBase binding;
    /**
     * Set only when attached to an Activity; the preferences, clipboard and chip code read it.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_hashtag_photo, viewGroup, false);
        if (!AppUtils.isSubscribed(this.context)) {
            // Subscribers skip the check; at 0 or fewer trials left, the upload prompt is replaced
            // by a buy button.
            if (this.getRemainingTrials() <= 0) {
                showTrialExpired();
            }
        }
        this.binding.uploadImageText.setOnClickListener(new AccessClickListener(1, this));

        this.binding.deleteImage.setOnClickListener(new DownloadClickListener( 1, this));

        this.binding.copyButton.setOnClickListener(new ClickHandler( 0, this));

        return this.binding.getRoot();
    }


    public final void showTrialExpired() {
        this.binding.buyPremiumButton.setVisibility(View.VISIBLE);
        binding.buyPremiumButton.setOnClickListener(new ShowDialogListener(this));
        this.binding.panelCard.removeView(this.binding.uploadImageText);
    }

    @Override
    public final void onPremiumStatusChanged() {
        // Recreating the activity rebuilds this fragment, so onCreateView runs the subscription
        // and trial checks again.
        this.requireActivity().recreate();
    }


    public final void labelImage(Bitmap bitmap) {
        InputImage image = null;

        try {
            // Rotation 0 tells ML Kit the bitmap is already upright.
            image = InputImage.fromBitmap(bitmap, 0);
            this.binding.panelCard.removeView(this.binding.uploadImageText);
            this.binding.deleteImage.setVisibility(View.VISIBLE);
            Log.d("CheckingImages", String.valueOf(image));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ImageLabelerOptions options = ImageLabelerOptions.DEFAULT_OPTIONS;
        Task<List<ImageLabel>> task = ImageLabeling.getClient(options).process(image);
        // Success is delivered on the main thread because the listener adds views; failures go to
        // FailureCallback.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HashtagsLoadedListener(this));
        task.addOnFailureListener(new FailureCallback());

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = context;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 matches the chooser launched by DialogButtonListener.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri imageuri = data.getData();
                    Bitmap bitmap;
                    // try-with-resources closes the stream once the bitmap is decoded.
                    try (InputStream stream = context.getContentResolver().openInputStream(imageuri)) {
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                    this.binding.inputImage.setImageBitmap(bitmap);
                    SharedPreferences sahedPreferences = this.context.getSharedPreferences("TrialCounter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editPreferences = sahedPreferences.edit();
                    // Each picked image spends one trial: an unset count reads as 3, so the first
                    // image stores 2. Subscribers are counted down too.
                    editPreferences.putInt("trial_count", sahedPreferences.getInt("trial_count", 3) - 1);
                    editPreferences.apply();
                    this.binding.progressIndicator.show();
                    labelImage(bitmap);
                } catch (Exception ex) {
                    Toast.makeText(this.context, "No image selected!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final int getRemainingTrials() {
        // Three is the trial count before any image has been picked.
        return this.context.getSharedPreferences("TrialCounter", Context.MODE_PRIVATE).getInt("trial_count", 3);
    }
}
