package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import o2.a_2;
import o2.b_2;

public final class HeaderBinding implements a_2 {
    private final LinearLayout rootView;
    public final AppCompatImageView icon;
    public final MaterialTextView label;
    public final TextView value;
    public final MaterialTextView caption;
    public final MaterialTextView badge;

    private HeaderBinding(LinearLayout rootView, AppCompatImageView icon, MaterialTextView label, TextView value, MaterialTextView caption, MaterialTextView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.caption = caption;
        this.badge = badge;
    }

    /**
     * Lookups run in a fixed order: the first missing child ends the chain, and only its ID is
     * reported.
     */
    public static HeaderBinding bind(View view) {
        // Each reassignment of id keeps the exception message pointing at the lookup that failed.
        int id = ViewIds.z;
        AppCompatImageView icon = (AppCompatImageView) b_2.a(view, id);
        if (icon != null) {
            id = ViewIds.U;
            MaterialTextView label = (MaterialTextView) b_2.a(view, id);
            if (label != null) {
                id = ViewIds.g0;
                TextView value = (TextView) b_2.a(view, id);
                if (value != null) {
                    id = ViewIds.E0;
                    MaterialTextView caption = (MaterialTextView) b_2.a(view, id);
                    if (caption != null) {
                        id = ViewIds.Q0;
                        MaterialTextView badge = (MaterialTextView) b_2.a(view, id);
                        if (badge != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            return new HeaderBinding((LinearLayout) view, icon, label, value, caption, badge);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view that was passed to bind().
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
