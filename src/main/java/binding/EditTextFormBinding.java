package binding;

import android.view.View;

import com.calnovex.core.view.EditTextNoAutoFill;
import com.google.android.material.textview.MaterialTextView;

import app.questionnaire.builder.ViewIds;

/**
 * No inflate helper; callers supply an already inflated view to bind.
 */
public final class EditTextFormBinding implements o2.a_2 {

    public final EditTextNoAutoFill input;

    public final MaterialTextView labelFour;

    public final MaterialTextView labelOne;

    public final MaterialTextView labelThree;

    public final MaterialTextView labelTwo;

    private final View rootView;

    private EditTextFormBinding(View rootView, EditTextNoAutoFill input, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree, MaterialTextView labelFour) {
        this.rootView = rootView;
        this.input = input;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Requires the input plus four labels, checked in this order; id tracks the current lookup so
     * the exception names the first missing view.
     */
    public static EditTextFormBinding bind(View view) {
        int id = ViewIds.editInput;
        EditTextNoAutoFill input = (EditTextNoAutoFill) o2.b_2.a(view, id);
        if (input != null) {
            // labelOne is bound from the titleText ID, the same ID the options form uses for its
            // title.
            id = ViewIds.titleText;
            MaterialTextView labelOne = (MaterialTextView) o2.b_2.a(view, id);
            if (labelOne != null) {
                id = ViewIds.secondLabel;
                MaterialTextView labelTwo = (MaterialTextView) o2.b_2.a(view, id);
                if (labelTwo != null) {
                    id = ViewIds.thirdLabel;
                    MaterialTextView labelThree = (MaterialTextView) o2.b_2.a(view, id);
                    if (labelThree != null) {
                        id = ViewIds.fourthLabel;
                        MaterialTextView labelFour = (MaterialTextView) o2.b_2.a(view, id);
                        if (labelFour != null) {
                            // The root stays an uncast View.
                            return new EditTextFormBinding(view, input, labelOne, labelTwo, labelThree, labelFour);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
