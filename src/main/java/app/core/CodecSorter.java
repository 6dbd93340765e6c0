/*
 * Sorts candidate entries by a rank taken from the class each candidate returns from g(): s_2
 * ranks 0, any other class 1, MediaCodec 2, lowest first. Sorting runs only if
 * ExtensionLookup.a(CameraExtension.class) was non-null when the sorter was built.
 */
package app.core;

import app.camera.CameraExtension;
import app.camera.ExtensionLookup;

import android.media.MediaCodec;

import androidx.camera.core.s_2;

import java.util.Collections;
import java.util.List;

import app.capture.CandidateEntry;
import app.capture.CodecCandidate;

public class CodecSorter {
    private final boolean hasExtension = ExtensionLookup.a(CameraExtension.class) != null;

    private int codecPriority(CodecCandidate candidate) {
        if (candidate.g() == MediaCodec.class) {
            return 2;
        } else if (candidate.g() == s_2.class) {
            return 0;
        } else {
            return 1;
        }
    }

    public void sortByCodecPriority(List<CandidateEntry> list) {
        if (!hasExtension) {
            return;
        }
        // Collections.sort is stable, so candidates of equal rank keep their order.
        Collections.sort(list, (a, b) -> {
            return codecPriority(a.e()) - codecPriority(b.e());
        });
    }
}
