/*
 * View binding for a text-entry form made of an EditTextNoAutoFill and four MaterialTextViews.
 * bind must find all five before it creates the binding. The labels are matched to generic
 * positional IDs, so each field's ID differs from its name. There is no inflate method: callers
 * supply an already inflated root, which is kept as a plain View.
 */
package binding;

import android.view.View;

import com.calnovex.core.view.EditTextNoAutoFill;
import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;


public final class EditTextFormBinding implements androidx.viewbinding.ViewBinding {

    public final EditTextNoAutoFill editText;

    public final MaterialTextView infoTv;

    public final MaterialTextView unitSelectionTv;

    public final MaterialTextView unitTv;

    public final MaterialTextView errorTv;

    private final View rootView;

    /**
     * Argument order (unitSelectionTv, errorTv, unitTv, infoTv) follows the lookups, not the field
     * declarations. Swapping two MaterialTextView arguments still compiles but binds the wrong
     * views.
     */
    private EditTextFormBinding(View rootView, EditTextNoAutoFill editText, MaterialTextView unitSelectionTv, MaterialTextView errorTv, MaterialTextView unitTv, MaterialTextView infoTv) {
        this.rootView = rootView;
        this.editText = editText;
        this.unitSelectionTv = unitSelectionTv;
        this.errorTv = errorTv;
        this.unitTv = unitTv;
        this.infoTv = infoTv;
    }

    /**
     * Requires the editText plus four labels, checked in this order; id tracks the current lookup so
     * the exception names the first missing view.
     */
    public static EditTextFormBinding bind(View view) {
        int id = R.id.editInput;
        EditTextNoAutoFill editText = (EditTextNoAutoFill) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            // unitSelectionTv is bound from the titleText ID, the same ID the options form uses for its
            // title.
            id = R.id.titleText;
            MaterialTextView unitSelectionTv = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (unitSelectionTv != null) {
                // errorTv is bound from the secondLabel ID.
                id = R.id.secondLabel;
                MaterialTextView errorTv = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (errorTv != null) {
                    // unitTv is bound from thirdLabel, and infoTv comes next from fourthLabel.
                    id = R.id.thirdLabel;
                    MaterialTextView unitTv = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (unitTv != null) {
                        id = R.id.fourthLabel;
                        MaterialTextView infoTv = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (infoTv != null) {
                            return new EditTextFormBinding(view, editText, unitSelectionTv, errorTv, unitTv, infoTv);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
