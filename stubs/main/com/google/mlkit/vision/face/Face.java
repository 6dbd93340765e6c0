/*
 * Stand-in for ML Kit's Face (com.google.mlkit, which no registry serves): a detected face with
 * the eye and head angles the app reads.
 */
package com.google.mlkit.vision.face;

public class Face {
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;

    public Face(Float leftEyeOpenProbability, Float rightEyeOpenProbability, float headEulerAngleY, float headEulerAngleZ) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }
}
