/*
 * Looks up the header's title and count TextViews under a LinearLayout row and exposes them as
 * titleText and countTv. The lookup stops at the first missing view, and the thrown message names
 * that view's resource.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;


/**
 * Binding for the patient list's title row: a title and a count, both required.
 */
public final class CountBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * These fields are called titleText and countTv, but the layout ids they come from are
     * listHeaderTitle and listHeaderCount.
     */
    public final TextView titleText;
    public final TextView countTv;

    private CountBinding(LinearLayout rootView, TextView titleText, TextView countTv) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countTv = countTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CountBinding bind(View view) {
        int id = R.id.listHeaderTitle;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.listHeaderCount;
            TextView countTv = ViewBindings.findChildViewById(view, id);
            if (countTv != null) {
                // The root is cast to LinearLayout, so a root of any other type throws
                // ClassCastException.
                return new CountBinding((LinearLayout) view, titleText, countTv);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
