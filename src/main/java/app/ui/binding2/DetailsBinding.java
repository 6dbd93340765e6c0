/*
 * Holds direct references to nine child views of a layout rooted in a ConstraintLayout. bind finds
 * them once, so callers can use the public fields without further lookups. It checks the views one
 * by one in a fixed order and either returns a fully populated binding or throws for the first
 * view it cannot find. No instance is ever built with a null field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;


public final class DetailsBinding implements ViewBinding {
    /**
     * The same object passed to bind, narrowed to ConstraintLayout; getRoot hands it back.
     */
    private final ConstraintLayout root;

    public final TextInputEditText phoneInput;

    public final TextInputLayout phoneLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView descriptionText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * Private, so bind is the only way to build an instance, and every field has been checked
     * non-null first.
     */
    private DetailsBinding(ConstraintLayout root, TextInputEditText phoneInput,
            TextInputLayout phoneLayout, MaterialTextView titleText, MaterialTextView subtitleText,
            MaterialTextView descriptionText, TextView labelOne, TextView labelTwo,
            TextView labelThree, TextView labelFour) {
        this.root = root;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in field order, phone input first and the fourth label last. id always holds the
     * id just tried, so when a lookup returns null the break leaves it naming that view.
     */
    public static DetailsBinding bind(View rootView) {
        // Leaving the block reports the id of the first missing view
        int id;
        missingId: {
            id = R.id.detailsPhoneInput;
            // The cast assumes the view under this id has the declared class; a view of another
            // type fails with ClassCastException instead of the missing-view error.
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.detailsPhoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.detailsTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detailsSubtitleText;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detailsDescriptionText;
            MaterialTextView descriptionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.detailsLabelOne;
            TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.detailsLabelTwo;
            TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.detailsLabelThree;
            TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.detailsLabelFour;
            TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; rootView must itself be a
            // ConstraintLayout or this cast throws.
            return new DetailsBinding((ConstraintLayout) rootView, phoneInput, phoneLayout,
                    titleText, subtitleText, descriptionText, labelOne, labelTwo, labelThree,
                    labelFour);
        }
        // Reached only through a break. getResourceName turns the int id into its readable
        // resource name for the message; for example, a missing subtitle view gives a name ending
        // in detailsSubtitleText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
