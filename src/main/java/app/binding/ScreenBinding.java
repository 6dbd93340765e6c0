/*
 * Binds a ConstraintLayout screen with a loader button, a divider, a button group, primary and
 * secondary buttons, a close icon, an overlay, a flow layout, two text views and a nested two-text
 * section. bind walks the children in a fixed order, one ID per step; the nested section is bound
 * through PairTextBinding, whose own missing child throws from inside that call instead of from
 * the end of this method. The root is stored twice, as rootView and as contentLayout.
 */
package app.binding;


import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.calnovex.views.flowlayout.FlowLayoutV2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LoaderButton btnChangeResponse;
    public final View dividerView;
    public final Group btnGroup;
    public final MaterialButton primaryButton;
    public final AppCompatImageView closeIcon;
    public final View overlayView;
    public final PairTextBinding contentSection;
    public final FlowLayoutV2 flowLayout;
    public final MaterialButton secondaryButton;
    public final MaterialTextView titleText;
    public final ConstraintLayout contentLayout;
    public final MaterialTextView txtscore;

    private ScreenBinding(ConstraintLayout rootView, LoaderButton btnChangeResponse, View dividerView, Group btnGroup, MaterialButton primaryButton, AppCompatImageView closeIcon, View overlayView, PairTextBinding contentSection, FlowLayoutV2 flowLayout, MaterialButton secondaryButton, MaterialTextView titleText, ConstraintLayout contentLayout, MaterialTextView txtscore) {
        this.rootView = rootView;
        this.btnChangeResponse = btnChangeResponse;
        this.dividerView = dividerView;
        this.btnGroup = btnGroup;
        this.primaryButton = primaryButton;
        this.closeIcon = closeIcon;
        this.overlayView = overlayView;
        this.contentSection = contentSection;
        this.flowLayout = flowLayout;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.txtscore = txtscore;
    }

    /**
     * view must be the screen's root. id is reassigned before each lookup so the final throw names
     * the step that failed.
     */
    public static ScreenBinding bind(View view) {
        int id = R.id.r;
        LoaderButton btnChangeResponse = (LoaderButton) ViewBindings.findChildViewById(view, id);
        if (btnChangeResponse != null) {
            id = R.id.s;
            // Divider and overlay are kept as plain View, so any view type with these IDs is
            // accepted.
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                id = R.id.u;
                Group btnGroup = (Group) ViewBindings.findChildViewById(view, id);
                if (btnGroup != null) {
                    id = R.id.y;
                    MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (primaryButton != null) {
                        id = R.id.z;
                        AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (closeIcon != null) {
                            id = R.id.G;
                            View overlayView = ViewBindings.findChildViewById(view, id);
                            if (overlayView != null) {
                                id = R.id.P;
                                View contentView = ViewBindings.findChildViewById(view, id);
                                if (contentView != null) {
                                    // A failure inside PairTextBinding.bind reports R.id.O0 or
                                    // R.id.P0 rather than R.id.P, and stops the chain before the
                                    // flow layout is checked.
                                    PairTextBinding contentSection = PairTextBinding.bind(contentView);
                                    id = R.id.T;
                                    FlowLayoutV2 flowLayout = (FlowLayoutV2) ViewBindings.findChildViewById(view, id);
                                    if (flowLayout != null) {
                                        id = R.id.v0;
                                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                        if (secondaryButton != null) {
                                            // R.id.E0 and R.id.Q0 are the same IDs HeaderBinding
                                            // uses for its sub header and not-answered texts.
                                            id = R.id.E0;
                                            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                // contentLayout is the root itself, not a child;
                                                // this cast throws ClassCastException for a
                                                // non-ConstraintLayout root, and it runs before the
                                                // score lookup.
                                                ConstraintLayout contentLayout = (ConstraintLayout) view;
                                                id = R.id.Q0;
                                                MaterialTextView txtscore = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                if (txtscore != null) {
                                                    // rootView and contentLayout receive the same
                                                    // object, so getRoot and contentLayout are
                                                    // interchangeable.
                                                    return new ScreenBinding(contentLayout, btnChangeResponse, dividerView, btnGroup, primaryButton, closeIcon, overlayView, contentSection, flowLayout, secondaryButton, titleText, contentLayout, txtscore);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if the flow layout is absent, id is R.id.T at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
