package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.questionnaire.builder.LayoutIds;
import app.questionnaire.builder.ViewIds;

import com.calnovex.core.view.OtherOptionView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the six required children of the options form layout plus its LinearLayout root.
 */
public final class OptionsFormBinding implements o2.a_2 {

    public final ImageView imageView;

    public final TextInputEditText inputField;

    public final TextView titleView;

    public final RecyclerView optionList;

    public final OtherOptionView otherOption;

    public final LinearLayout footerLayout;

    private final LinearLayout rootView;

    private OptionsFormBinding(LinearLayout rootView, ImageView imageView, TextInputEditText inputField, TextView titleView,
            RecyclerView optionList, OtherOptionView otherOption, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.inputField = inputField;
        this.titleView = titleView;
        this.optionList = optionList;
        this.otherOption = otherOption;
        this.footerLayout = footerLayout;
    }

    /**
     * Each child is looked up in order and id is updated before every lookup, so the exception
     * message names the first one that is absent; once an earlier view is missing, later ones are
     * not checked.
     */
    public static OptionsFormBinding bind(View view) {
        int id = ViewIds.optionsImage;
        ImageView imageView = (ImageView) o2.b_2.a(view, id);
        if (imageView != null) {
            id = ViewIds.inputField;
            TextInputEditText inputField = (TextInputEditText) o2.b_2.a(view, id);
            if (inputField != null) {
                id = ViewIds.titleText;
                TextView titleView = (TextView) o2.b_2.a(view, id);
                if (titleView != null) {
                    id = ViewIds.optionList;
                    RecyclerView optionList = (RecyclerView) o2.b_2.a(view, id);
                    if (optionList != null) {
                        id = ViewIds.otherOption;
                        OtherOptionView otherOption = (OtherOptionView) o2.b_2.a(view, id);
                        if (otherOption != null) {
                            id = ViewIds.footerLayout;
                            LinearLayout footerLayout = (LinearLayout) o2.b_2.a(view, id);
                            if (footerLayout != null) {
                                return new OptionsFormBinding((LinearLayout) view, imageView, inputField, titleView,
                                        optionList, otherOption, footerLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OptionsFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent;
        // addView runs only when attachToParent is true, so parent may be null only when it is
        // false.
        View inflate = inflater.inflate(LayoutIds.optionsForm, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
