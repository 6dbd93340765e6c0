package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.material.textview.MaterialTextView;

import app.questionnaire.builder.LayoutIds;
import app.questionnaire.builder.ViewIds;

public final class ProgressItemBinding implements o2.a_2 {

    public final MaterialTextView label;

    public final ProgressBar progressBar;

    private final FrameLayout rootView;

    private ProgressItemBinding(FrameLayout rootView, ProgressBar progressBar, MaterialTextView label) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.label = label;
    }

    /**
     * Order is progressBar then label; a missing view throws naming the first absent ID.
     */
    public static ProgressItemBinding bind(View view) {
        int id = ViewIds.progressBar;
        ProgressBar progressBar = (ProgressBar) o2.b_2.a(view, id);
        if (progressBar != null) {
            id = ViewIds.progressLabel;
            MaterialTextView label = (MaterialTextView) o2.b_2.a(view, id);
            if (label != null) {
                // The inflated root must be a FrameLayout for this cast.
                return new ProgressItemBinding((FrameLayout) view, progressBar, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; addView attaches when attachToParent is set, which
        // then needs a non-null parent.
        View inflate = inflater.inflate(LayoutIds.progressItem, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
