package app.binding;

import app.navstate.ViewIds;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import o2.a_2;
import o2.b_2;

public final class ActionsBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final MaterialButton actionButton;
    public final AppCompatImageView iconView;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView detailText;
    public final MaterialTextView extraText;
    public final MaterialTextView footerText;

    private ActionsBinding(ConstraintLayout rootView, MaterialButton actionButton, AppCompatImageView iconView, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView detailText, MaterialTextView extraText, MaterialTextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
    }

    /**
     * Seven children are looked up in order. The first null result ends the chain, and only its ID
     * is reported.
     */
    public static ActionsBinding bind(View view) {
        // id tracks the current lookup so that the exception can name it.
        int id = ViewIds.v;
        MaterialButton actionButton = (MaterialButton) b_2.a(view, id);
        if (actionButton != null) {
            // ViewIds.z is also used by HeaderBinding and ScreenBinding, so those layouts share
            // this child ID.
            id = ViewIds.z;
            AppCompatImageView iconView = (AppCompatImageView) b_2.a(view, id);
            if (iconView != null) {
                id = ViewIds.B;
                MaterialTextView titleText = (MaterialTextView) b_2.a(view, id);
                if (titleText != null) {
                    id = ViewIds.Z;
                    MaterialTextView subtitleText = (MaterialTextView) b_2.a(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.u0;
                        MaterialTextView detailText = (MaterialTextView) b_2.a(view, id);
                        if (detailText != null) {
                            id = ViewIds.F0;
                            MaterialTextView extraText = (MaterialTextView) b_2.a(view, id);
                            if (extraText != null) {
                                id = ViewIds.N0;
                                MaterialTextView footerText = (MaterialTextView) b_2.a(view, id);
                                if (footerText != null) {
                                    // The root cast throws ClassCastException unless the view is a
                                    // ConstraintLayout.
                                    return new ActionsBinding((ConstraintLayout) view, actionButton, iconView, titleText, subtitleText, detailText, extraText, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view passed to bind().
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
