/*
 * Binds the sort_bottom_sheet layout, a LinearLayout root with five radio buttons and a
 * RadioGroup. inflate builds the tree and hands its root to bind, which resolves the six children
 * by id in order and throws naming the first missing one. The root LinearLayout is exposed twice:
 * as the private rootView returned by getRoot and as the public optionsContainer field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import com.calnovex.provider.R;

public final class RadioOptionsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The field names suggest positions, but bind chooses each button only by its id, not by where
     * it sits in the group.
     */
    public final AppCompatRadioButton firstOption;
    public final AppCompatRadioButton secondOption;
    public final RadioGroup optionGroup;
    public final AppCompatRadioButton thirdOption;
    public final AppCompatRadioButton fourthOption;
    public final LinearLayout optionsContainer;
    public final AppCompatRadioButton fifthOption;

    private RadioOptionsBinding(LinearLayout rootView, AppCompatRadioButton firstOption, AppCompatRadioButton secondOption, RadioGroup optionGroup, AppCompatRadioButton thirdOption, AppCompatRadioButton fourthOption, LinearLayout optionsContainer, AppCompatRadioButton fifthOption) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.optionGroup = optionGroup;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.optionsContainer = optionsContainer;
        this.fifthOption = fifthOption;
    }

    public static RadioOptionsBinding bind(View view) {
        int id = R.id.l;
        AppCompatRadioButton firstOption = ViewBindings.findChildViewById(view, id);
        if (firstOption != null) {
            id = R.id.E;
            AppCompatRadioButton secondOption = ViewBindings.findChildViewById(view, id);
            if (secondOption != null) {
                id = R.id.H;
                RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
                if (optionGroup != null) {
                    id = R.id.N;
                    AppCompatRadioButton thirdOption = ViewBindings.findChildViewById(view, id);
                    if (thirdOption != null) {
                        id = R.id.O;
                        AppCompatRadioButton fourthOption = ViewBindings.findChildViewById(view, id);
                        if (fourthOption != null) {
                            // optionsContainer is not looked up; it is the root view itself, cast
                            // here midway through the checks. A root that is not a LinearLayout
                            // throws ClassCastException even if the last radio button is also
                            // missing.
                            LinearLayout optionsContainer = (LinearLayout) view;
                            id = R.id.Y;
                            AppCompatRadioButton fifthOption = ViewBindings.findChildViewById(view, id);
                            if (fifthOption != null) {
                                // The same object is passed as the first and seventh argument, so
                                // getRoot() and optionsContainer are identical references.
                                return new RadioOptionsBinding(optionsContainer, firstOption, secondOption, optionGroup, thirdOption, fourthOption, optionsContainer, fifthOption);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing false keeps the parent's layout params while leaving attachment to addView, which
     * needs a non-null parent whenever attachToParent is true.
     */
    public static RadioOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sort_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
