// Stand-in for ML Kit's base-model labeler options: DEFAULT_OPTIONS keeps labels of 10% confidence or more.
package com.google.mlkit.vision.label.defaults;

import com.google.mlkit.vision.label.ImageLabelerOptionsBase;

public class ImageLabelerOptions implements ImageLabelerOptionsBase {
    /**
     * ML Kit's default threshold is 0.5; this stub keeps labels from 0.1.
     */
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions(0.1f);

    private final float confidenceThreshold;

    private ImageLabelerOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    @Override
    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }
}
