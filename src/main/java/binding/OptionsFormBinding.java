/*
 * View binding for an options form inside a LinearLayout root, made of an ImageView, a
 * TextInputEditText, a title TextView, a RecyclerView list, an OtherOptionView and a footer
 * LinearLayout. bind checks the six IDs in order and builds the binding only when all are present;
 * otherwise it throws with the first missing ID. inflate creates options_form and delegates to
 * bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.calnovex.core.view.OtherOptionView;
import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;

public final class OptionsFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * clear is the ImageView under the optionsImage ID, the first lookup.
     */
    public final ImageView clear;

    /**
     * edtSearch comes from the inputField ID.
     */
    public final TextInputEditText edtSearch;

    public final TextView titleView;

    /**
     * listView is the RecyclerView bound from optionList.
     */
    public final RecyclerView listView;

    public final OtherOptionView otherView;

    public final LinearLayout footerLayout;

    private final LinearLayout rootView;

    private OptionsFormBinding(LinearLayout rootView, ImageView clear, TextInputEditText edtSearch, TextView titleView,
            RecyclerView listView, OtherOptionView otherView, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.clear = clear;
        this.edtSearch = edtSearch;
        this.titleView = titleView;
        this.listView = listView;
        this.otherView = otherView;
        this.footerLayout = footerLayout;
    }

    public static OptionsFormBinding bind(View view) {
        int id = R.id.optionsImage;
        ImageView clear = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (clear != null) {
            id = R.id.inputField;
            TextInputEditText edtSearch = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (edtSearch != null) {
                id = R.id.titleText;
                TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = R.id.optionList;
                    RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        id = R.id.otherOption;
                        OtherOptionView otherView = (OtherOptionView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (otherView != null) {
                            id = R.id.footerLayout;
                            LinearLayout footerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (footerLayout != null) {
                                // The root is cast to LinearLayout to match the narrowed type of
                                // getRoot; any other root type throws ClassCastException.
                                return new OptionsFormBinding((LinearLayout) view, clear, edtSearch, titleView,
                                        listView, otherView, footerLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching, so parent only contributes layout params. attachToParent true
     * then adds the view and requires a non-null parent.
     */
    public static OptionsFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.options_form, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
