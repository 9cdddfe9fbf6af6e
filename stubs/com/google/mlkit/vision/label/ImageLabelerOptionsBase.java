// Stand-in for ML Kit image labeling: options common to labelers (the confidence threshold).
package com.google.mlkit.vision.label;

public interface ImageLabelerOptionsBase {
    float getConfidenceThreshold();
}
