/*
 * Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit, which no registry serves): the
 * options the app sets; the detector stand-in does not use them.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int LANDMARK_MODE_ALL = 2;

    private FaceDetectorOptions() {
    }

    public static class Builder {
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setClassificationMode(int mode) {
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setMinFaceSize(float size) {
            return this;
        }

        public Builder enableTracking() {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
