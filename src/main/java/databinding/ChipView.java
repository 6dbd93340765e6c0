/*
 * Binds the set-password layout: the text input wrapper, its edit field and the submit loader
 * button, which bind checks in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/fragment_set_password.xml. */
public final class ChipView implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final com.google.android.material.textfield.TextInputLayout passwordTil;
    public final com.google.android.material.textfield.TextInputEditText passwordText;
    public final com.calnovex.core.view.LoaderButton submitButton;

    private ChipView(android.widget.LinearLayout rootView, com.google.android.material.textfield.TextInputLayout passwordTil, com.google.android.material.textfield.TextInputEditText passwordText, com.calnovex.core.view.LoaderButton submitButton) {
        this.rootView = rootView;
        this.passwordTil = passwordTil;
        this.passwordText = passwordText;
        this.submitButton = submitButton;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    /**
     * Builds a detached instance with no parent.
     */
    public static ChipView inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root for bind. A
     * given parent still provides layout params, and attaching is done afterwards only when asked
     * for.
     */
    public static ChipView inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ChipView bind(View rootView) {
        // id is reassigned before each lookup, so each error message names the view being looked
        // for.
        int id = 0;
        id = R.id.passwordTil;
        com.google.android.material.textfield.TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
        // Each check throws right after its own lookup, so when passwordTil is absent bind stops
        // before passwordText is searched.
        if (passwordTil == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.passwordText;
        com.google.android.material.textfield.TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
        if (passwordText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.submitButton;
        com.calnovex.core.view.LoaderButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // rootView must be the layout's LinearLayout root, or this cast throws.
        return new ChipView((android.widget.LinearLayout) rootView, passwordTil, passwordText, submitButton);
    }
}
