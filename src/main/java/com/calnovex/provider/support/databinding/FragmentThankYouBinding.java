/*
 * Binds the inflated thank-you layout. bind looks up the message text view and then the done
 * button among the root's children, and wraps both with the root, which must be a LinearLayout.
 * The lookups run in that order and stop at the first missing view.
 */
package com.calnovex.provider.support.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** Binding of the thank-you screen of contact support (fragment_thank_you): the message and the done button. */
public final class FragmentThankYouBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView message;
    @NonNull
    public final View doneButton;

    private FragmentThankYouBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull View doneButton) {
        this.rootView = rootView;
        this.message = message;
        this.doneButton = doneButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThankYouBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the failure message names the view that was
        // missing; e.g. a layout without doneButton reports that id's resource name.
        int id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
            id = R.id.doneButton;
            View doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout.
                return new FragmentThankYouBinding((LinearLayout) rootView, message, doneButton);
            }
        }
        // Reached only when a lookup returned null, so a binding is never built with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
