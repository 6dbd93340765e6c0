/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit, which no registry serves): a camera frame
 * handed to the face detector stand-in, holding only the members the app calls. A frame built from
 * a camera image shows no face; one built with faces shows those.
 */
package com.google.mlkit.vision.common;

import android.media.Image;
import com.google.mlkit.vision.face.Face;
import java.util.Collections;
import java.util.List;

public class InputImage {
    private final List<Face> faces;

    public InputImage(List<Face> faces) {
        this.faces = faces;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(Collections.emptyList());
    }

    public List<Face> getFaces() {
        return faces;
    }
}
