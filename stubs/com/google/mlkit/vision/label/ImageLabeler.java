// Stand-in for ML Kit image labeling: labels an image; the result comes through a Task.
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * Lacks close(), unlike ML Kit's ImageLabeler.
 */
public interface ImageLabeler {
    Task<List<ImageLabel>> process(InputImage image);
}
