/*
 * View binding for a LinearLayout that wraps one NumberPicker widget under the numberPicker ID; it
 * is created by bind or by inflating number_picker.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnovex.provider.R;
import com.shawnlin.numberpicker.NumberPicker;


public final class NumberPickerBinding implements androidx.viewbinding.ViewBinding {

    public final NumberPicker picker;

    private final LinearLayout rootView;

    private NumberPickerBinding(LinearLayout rootView, NumberPicker picker) {
        this.rootView = rootView;
        this.picker = picker;
    }

    public static NumberPickerBinding bind(View view) {
        int id = R.id.numberPicker;
        NumberPicker picker = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (picker != null) {
            // Throws ClassCastException when the root is not a LinearLayout.
            return new NumberPickerBinding((LinearLayout) view, picker);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent, when given, supplies layout params during inflation. The view is added to it only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static NumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.number_picker, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
