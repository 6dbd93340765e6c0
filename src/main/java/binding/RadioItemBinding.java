/*
 * View binding for a ConstraintLayout row holding a MaterialRadioButton and its title TextView;
 * only bind is offered, for a row that is already inflated.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.radiobutton.MaterialRadioButton;


public final class RadioItemBinding implements androidx.viewbinding.ViewBinding {

    public final TextView titleTv;

    public final MaterialRadioButton radioButton;

    private final ConstraintLayout rootView;

    private RadioItemBinding(ConstraintLayout rootView, MaterialRadioButton radioButton, TextView titleTv) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.titleTv = titleTv;
    }

    /**
     * Finds radioButton, then radioLabel; the reported ID is whichever lookup returned null first.
     */
    public static RadioItemBinding bind(View view) {
        int id = R.id.radioButton;
        MaterialRadioButton radioButton = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (radioButton != null) {
            id = R.id.radioLabel;
            TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleTv != null) {
                // The root cast fails with ClassCastException unless the row is a
                // ConstraintLayout.
                return new RadioItemBinding((ConstraintLayout) view, radioButton, titleTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
