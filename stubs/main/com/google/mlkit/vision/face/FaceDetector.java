/*
 * Stand-in for ML Kit's FaceDetector (com.google.mlkit, which no registry serves): reports the
 * faces its input holds (none for a camera frame).
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;

public class FaceDetector {
    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(image.getFaces());
    }
}
