/*
 * Binds a LinearLayout row with three text views, an image and a nested ConstraintLayout, resolved
 * by id in bind and exposed as final fields. bind stops at the first child it cannot find and
 * throws an exception naming that id. The row itself becomes the root returned by getRoot.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialTextView primaryText;
    public final TextView secondaryText;
    public final AppCompatImageView iconImage;
    public final MaterialTextView tertiaryText;
    public final ConstraintLayout contentLayout;

    private ItemRowBinding(LinearLayout rootView, MaterialTextView primaryText, TextView secondaryText, AppCompatImageView iconImage, MaterialTextView tertiaryText, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconImage = iconImage;
        this.tertiaryText = tertiaryText;
        this.contentLayout = contentLayout;
    }

    /**
     * Ids are resolved from the row passed in, so rows inflated from the same layout each get
     * their own views. R.id.r0 and R.id.w0 also appear in other bindings here with other view
     * types. The lookups do not collide because each search is confined to the given view.
     */
    public static ItemRowBinding bind(View view) {
        int id = R.id.u;
        MaterialTextView primaryText = ViewBindings.findChildViewById(view, id);
        if (primaryText != null) {
            id = R.id.v;
            TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText != null) {
                id = R.id.K;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.r0;
                    MaterialTextView tertiaryText = ViewBindings.findChildViewById(view, id);
                    if (tertiaryText != null) {
                        id = R.id.w0;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            // Checks run in the order primary, secondary, icon, tertiary, content.
                            // For example, if both the icon and content views are absent, the
                            // exception names the icon's id because the search ends there.
                            return new ItemRowBinding((LinearLayout) view, primaryText, secondaryText, iconImage, tertiaryText, contentLayout);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
