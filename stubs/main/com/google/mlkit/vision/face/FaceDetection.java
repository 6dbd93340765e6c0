/*
 * Stand-in for ML Kit's FaceDetection (com.google.mlkit, which no registry serves): hands out the
 * face detector stand-in.
 */
package com.google.mlkit.vision.face;

public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
