/*
 * Binds the option sheet layout: a title TextView and a RadioGroup of options under a LinearLayout
 * root. inflate always inflates unattached and then adds the root to parent if asked, so bind runs
 * on the sheet's own root. bind checks the title first and the group second, throwing a
 * NullPointerException that names whichever is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/option_sheet.xml: a title over a group of options. */
public final class OptionSheetBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView titleView;
    public final android.widget.RadioGroup optionsGroup;

    private OptionSheetBinding(android.widget.LinearLayout rootView, android.widget.TextView titleView, android.widget.RadioGroup optionsGroup) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.optionsGroup = optionsGroup;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    public static OptionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.option_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static OptionSheetBinding bind(View rootView) {
        int id = R.id.titleView;
        android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.optionsGroup;
            // This lookup runs only once the title is found, so a sheet missing both views reports
            // the title. The view must be a RadioGroup for the assignment to succeed.
            android.widget.RadioGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionsGroup != null) {
                return new OptionSheetBinding((android.widget.LinearLayout) rootView, titleView, optionsGroup);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
