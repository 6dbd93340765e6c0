package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import o2.a_2;
import o2.b_2;

public final class FooterBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final MaterialTextView primaryLabel;
    public final MaterialTextView secondaryLabel;
    public final TextView counter;
    public final MaterialTextView tertiaryLabel;
    public final MaterialTextView footnote;

    private FooterBinding(ConstraintLayout rootView, MaterialTextView primaryLabel, MaterialTextView secondaryLabel, TextView counter, MaterialTextView tertiaryLabel, MaterialTextView footnote) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.counter = counter;
        this.tertiaryLabel = tertiaryLabel;
        this.footnote = footnote;
    }

    /**
     * Lookups run in order, and the first null result skips the rest. The message names only the
     * earliest missing view.
     */
    public static FooterBinding bind(View view) {
        // id always holds the ID of the lookup in progress, which the exception reads.
        int id = ViewIds.S;
        MaterialTextView primaryLabel = (MaterialTextView) b_2.a(view, id);
        if (primaryLabel != null) {
            id = ViewIds.c0;
            MaterialTextView secondaryLabel = (MaterialTextView) b_2.a(view, id);
            if (secondaryLabel != null) {
                id = ViewIds.j0;
                TextView counter = (TextView) b_2.a(view, id);
                if (counter != null) {
                    id = ViewIds.J0;
                    MaterialTextView tertiaryLabel = (MaterialTextView) b_2.a(view, id);
                    if (tertiaryLabel != null) {
                        id = ViewIds.M0;
                        MaterialTextView footnote = (MaterialTextView) b_2.a(view, id);
                        if (footnote != null) {
                            // The cast needs a ConstraintLayout root and runs only after all five
                            // children were found.
                            return new FooterBinding((ConstraintLayout) view, primaryLabel, secondaryLabel, counter, tertiaryLabel, footnote);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
