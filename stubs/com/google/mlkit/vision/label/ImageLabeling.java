// Stand-in for ML Kit on-device image labeling (com.google.mlkit.vision.label), whose model cannot be
// had here. The labeler names the image's dominant colours from its own pixels: each sampled pixel
// counts for one colour name (by hue, or black/white/grey), and each name whose share of the samples
// reaches the confidence threshold becomes a label with that share as its confidence, largest first.
// The Task ends at once; its listeners run on their executors (the main thread by default).
package com.google.mlkit.vision.label;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class ImageLabeling {
    private static final String[] NAMES = {"Black", "White", "Grey", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink"};
    /** Upper hue bound of Red..Pink (then Red again up to 360). */
    private static final float[] HUE_LIMITS = {15, 45, 70, 165, 195, 255, 290, 345};

    private ImageLabeling() {
    }

    public static ImageLabeler getClient(ImageLabelerOptionsBase options) {
        return image -> {
            TaskCompletionSource<List<ImageLabel>> source = new TaskCompletionSource<>();
            // Labelling runs on the caller's thread inside process, so the Task is already
            // complete; ML Kit does this work in the background.
            source.setResult(label(image.getBitmapInternal(), options.getConfidenceThreshold()));
            return source.getTask();
        };
    }

    static List<ImageLabel> label(Bitmap bitmap, float threshold) {
        int[] counts = new int[NAMES.length];
        // A 1000 by 500 bitmap gives step 10, so 100 by 50 = 5000 samples.
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100);
        int samples = 0;
        float[] hsv = new float[3];
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                counts[colourIndex(hsv)]++;
                samples++;
            }
        }
        List<ImageLabel> labels = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            float share = samples == 0 ? 0 : counts[i] / (float) samples;
            if (counts[i] > 0 && share >= threshold) {
                labels.add(new ImageLabel(NAMES[i], share));
            }
        }
        labels.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return labels;
    }

    private static int colourIndex(float[] hsv) {
        if (hsv[2] < 0.2f) {
            return 0;
        }
        if (hsv[1] < 0.15f) {
            return hsv[2] > 0.85f ? 1 : 2;
        }
        for (int i = 0; i < HUE_LIMITS.length; i++) {
            if (hsv[0] < HUE_LIMITS[i]) {
                return 3 + i;
            }
        }
        return 3;
    }
}
