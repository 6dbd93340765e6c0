/*
 * Wraps a scrolling screen whose root is a NestedScrollView, exposing five direct views and three
 * sub-bindings built from included child views. bind walks eight ids in order, stops at the first
 * one not found and throws an exception naming it. The header, details and footer views are each
 * handed to their own binding's bind as soon as they are found. Callers supply an already inflated
 * root to bind.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DetailScrollBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final ImageTextBinding headerBinding;
    public final LinearLayout container;
    public final TextView titleText;
    public final DetailsBlockBinding detailsBlock;
    public final MaterialButton actionButton;
    public final TextView subtitleText;
    public final TextView statusText;
    public final FooterBlockBinding footerBlock;

    private DetailScrollBinding(NestedScrollView rootView, ImageTextBinding headerBinding, LinearLayout container, TextView titleText, DetailsBlockBinding detailsBlock, MaterialButton actionButton, TextView subtitleText, TextView statusText, FooterBlockBinding footerBlock) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.container = container;
        this.titleText = titleText;
        this.detailsBlock = detailsBlock;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.footerBlock = footerBlock;
    }

    public static DetailScrollBinding bind(View view) {
        int id = R.id.q;
        View headerBindingView = ViewBindings.findChildViewById(view, id);
        if (headerBindingView != null) {
            // Each nested bind runs before the next id is looked up. A failure inside
            // ImageTextBinding.bind therefore throws with that binding's own missing id, and the
            // outer lookups after it never run.
            ImageTextBinding headerBinding = ImageTextBinding.bind(headerBindingView);
            id = R.id.r;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.C;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.F;
                    View detailsBlockView = ViewBindings.findChildViewById(view, id);
                    if (detailsBlockView != null) {
                        DetailsBlockBinding detailsBlock = DetailsBlockBinding.bind(detailsBlockView);
                        id = R.id.P;
                        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                        if (actionButton != null) {
                            id = R.id.Z;
                            TextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = R.id.r0;
                                TextView statusText = ViewBindings.findChildViewById(view, id);
                                if (statusText != null) {
                                    id = R.id.w0;
                                    View footerBlockView = ViewBindings.findChildViewById(view, id);
                                    if (footerBlockView != null) {
                                        FooterBlockBinding footerBlock = FooterBlockBinding.bind(footerBlockView);
                                        // The cast comes last. A root that is not a
                                        // NestedScrollView throws ClassCastException only after
                                        // every child and sub-binding has been resolved.
                                        return new DetailScrollBinding((NestedScrollView) view, headerBinding, container, titleText, detailsBlock, actionButton, subtitleText, statusText, footerBlock);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only through a null lookup, and id still holds the value set just before
        // that lookup. For example, if the container is present but the title view is absent, id
        // equals R.id.C here.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
