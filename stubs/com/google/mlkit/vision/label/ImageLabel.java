// Stand-in for ML Kit image labeling: one label and its confidence.
package com.google.mlkit.vision.label;

/**
 * Has no getIndex, unlike ML Kit's ImageLabel.
 */
public class ImageLabel {
    private final String text;
    private final float confidence;

    public ImageLabel(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return text + " (" + confidence + ")";
    }
}
