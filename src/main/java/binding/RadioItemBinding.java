package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.questionnaire.builder.ViewIds;

/**
 * Bind-only: no inflate helper, so the caller inflates the layout and passes its root.
 */
public final class RadioItemBinding implements o2.a_2 {

    public final TextView labelView;

    public final MaterialRadioButton radioButton;

    private final ConstraintLayout rootView;

    private RadioItemBinding(ConstraintLayout rootView, MaterialRadioButton radioButton, TextView labelView) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.labelView = labelView;
    }

    /**
     * radioButton is required before radioLabel; the exception message names the first missing
     * one.
     */
    public static RadioItemBinding bind(View view) {
        int id = ViewIds.radioButton;
        MaterialRadioButton radioButton = (MaterialRadioButton) o2.b_2.a(view, id);
        if (radioButton != null) {
            id = ViewIds.radioLabel;
            TextView labelView = (TextView) o2.b_2.a(view, id);
            if (labelView != null) {
                // The root cast requires the bound view to be a ConstraintLayout.
                return new RadioItemBinding((ConstraintLayout) view, radioButton, labelView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
