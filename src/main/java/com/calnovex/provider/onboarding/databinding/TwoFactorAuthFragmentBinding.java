/*
 * Binds the two-factor code screen, either by inflating its layout or by taking an existing root.
 * It finds the submit button, four text views, and the code input layout with its edit text, then
 * keeps them with the root LinearLayout. bind checks each view in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.calnovex.provider.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/two_factor_auth_fragment.xml. */
public final class TwoFactorAuthFragmentBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final com.calnovex.core.view.LoaderButton submitButton;
    public final android.widget.TextView infoTv;
    public final android.widget.TextView btnErrorTv;
    public final android.widget.TextView resendTv;
    public final android.widget.TextView supportTv;
    public final com.google.android.material.textfield.TextInputLayout codeLayout;
    public final com.google.android.material.textfield.TextInputEditText codeText;

    private TwoFactorAuthFragmentBinding(android.widget.LinearLayout rootView, com.calnovex.core.view.LoaderButton submitButton, android.widget.TextView infoTv, android.widget.TextView btnErrorTv, android.widget.TextView resendTv, android.widget.TextView supportTv, com.google.android.material.textfield.TextInputLayout codeLayout, com.google.android.material.textfield.TextInputEditText codeText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.infoTv = infoTv;
        this.btnErrorTv = btnErrorTv;
        this.resendTv = resendTv;
        this.supportTv = supportTv;
        this.codeLayout = codeLayout;
        this.codeText = codeText;
    }

    /**
     * getRoot narrows the return type to LinearLayout, so callers need no cast.
     */
    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    /**
     * Passes a null parent, so the returned root is detached.
     */
    public static TwoFactorAuthFragmentBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static TwoFactorAuthFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false and adding the view afterwards lets the
        // parent's layout params apply while the caller's flag alone decides attachment.
        View root = inflater.inflate(R.layout.two_factor_auth_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static TwoFactorAuthFragmentBinding bind(View rootView) {
        // id always holds the id currently being looked up, so each exception message names that
        // resource. Lookups stop at the first missing view, so later views are never checked.
        int id = 0;
        id = R.id.submitButton;
        // findChildViewById searches only inside rootView's children. A root that is not a
        // ViewGroup therefore fails here, with submitButton named.
        com.calnovex.core.view.LoaderButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.infoTv;
        android.widget.TextView infoTv = ViewBindings.findChildViewById(rootView, id);
        if (infoTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btnErrorTv;
        android.widget.TextView btnErrorTv = ViewBindings.findChildViewById(rootView, id);
        if (btnErrorTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.resendTv;
        android.widget.TextView resendTv = ViewBindings.findChildViewById(rootView, id);
        if (resendTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.supportTv;
        android.widget.TextView supportTv = ViewBindings.findChildViewById(rootView, id);
        if (supportTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.codeLayout;
        // codeLayout and codeText are each searched from the root, so both are found even when one
        // is nested in the other.
        com.google.android.material.textfield.TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
        if (codeLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.codeText;
        com.google.android.material.textfield.TextInputEditText codeText = ViewBindings.findChildViewById(rootView, id);
        if (codeText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The final cast requires the layout's root to be a LinearLayout, matching the stored
        // rootView type. Any other root throws ClassCastException.
        return new TwoFactorAuthFragmentBinding((android.widget.LinearLayout) rootView, submitButton, infoTv, btnErrorTv, resendTv, supportTv, codeLayout, codeText);
    }
}
