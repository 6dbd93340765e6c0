/*
 * Binds a ConstraintLayout row holding a leading image, two text views and a trailing image. bind
 * resolves the four children in a fixed order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import com.calnovex.provider.R;

public final class IconLabelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageView actionIcon;

    private IconLabelBinding(ConstraintLayout rootView, AppCompatImageView iconImage, TextView titleText, TextView subtitleText, AppCompatImageView actionIcon) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionIcon = actionIcon;
    }

    /**
     * Each found view is assigned to its declared type through the generic return of
     * findChildViewById. A view of a different class under the same id therefore throws
     * ClassCastException rather than producing null.
     */
    public static IconLabelBinding bind(View view) {
        int id = R.id.x;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.A;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.B;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id.g0;
                    AppCompatImageView actionIcon = ViewBindings.findChildViewById(view, id);
                    if (actionIcon != null) {
                        return new IconLabelBinding((ConstraintLayout) view, iconImage, titleText, subtitleText, actionIcon);
                    }
                }
            }
        }

        // The message carries the resource entry name rather than the raw integer, so it can be
        // matched to the layout file.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
