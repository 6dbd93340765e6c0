/*
 * A view binding for a layout rooted in a ConstraintLayout that holds a launch button, an icon and
 * five text views. bind looks each child up by ID in a fixed order, and only when all seven are
 * found builds the binding with the root cast to ConstraintLayout. The first missing child stops
 * the chain, and its resource name goes into the NullPointerException thrown at the end.
 */
package app.binding;


import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnLaunch;
    public final AppCompatImageView iconView;
    public final MaterialTextView titleText;
    public final MaterialTextView titleTv;
    public final MaterialTextView subtitleTv;
    public final MaterialTextView remindNowTv;
    public final MaterialTextView lastDateTv;

    private ActionsBinding(ConstraintLayout rootView, MaterialButton btnLaunch, AppCompatImageView iconView, MaterialTextView titleText, MaterialTextView titleTv, MaterialTextView subtitleTv, MaterialTextView remindNowTv, MaterialTextView lastDateTv) {
        this.rootView = rootView;
        this.btnLaunch = btnLaunch;
        this.iconView = iconView;
        this.titleText = titleText;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.remindNowTv = remindNowTv;
        this.lastDateTv = lastDateTv;
    }

    /**
     * Precondition: view must be the layout's root and a ConstraintLayout, or the cast on return
     * throws ClassCastException. id is reassigned just before each lookup, so on failure it still
     * holds the ID not found.
     */
    public static ActionsBinding bind(View view) {
        int id = R.id.v;
        MaterialButton btnLaunch = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (btnLaunch != null) {
            // R.id.z is also used by HeaderBinding and ScreenBinding, so those layouts share
            // this child ID.
            id = R.id.z;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = R.id.B;
                MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.Z;
                    MaterialTextView titleTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (titleTv != null) {
                        id = R.id.u0;
                        MaterialTextView subtitleTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleTv != null) {
                            id = R.id.F0;
                            MaterialTextView remindNowTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                            if (remindNowTv != null) {
                                id = R.id.N0;
                                MaterialTextView lastDateTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                if (lastDateTv != null) {
                                    // The root passed in doubles as the binding's root; getRoot
                                    // returns it unchanged.
                                    return new ActionsBinding((ConstraintLayout) view, btnLaunch, iconView, titleText, titleTv, subtitleTv, remindNowTv, lastDateTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a missing icon leaves id at R.id.z, whose
        // resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
