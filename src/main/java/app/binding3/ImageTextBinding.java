/*
 * Binds a small ConstraintLayout holding an image and a caption, and is reused by
 * DetailScrollBinding as the nested binding for its header view. bind requires both children and
 * throws naming whichever is missing first.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconImage;
    public final MaterialTextView captionText;

    private ImageTextBinding(ConstraintLayout rootView, AppCompatImageView iconImage, MaterialTextView captionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    /**
     * When called from DetailScrollBinding, the view passed in is the header's root. These ids are
     * then searched only beneath that header, not across the whole screen.
     */
    public static ImageTextBinding bind(View view) {
        int id = R.id.j;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.t0;
            MaterialTextView captionText = ViewBindings.findChildViewById(view, id);
            if (captionText != null) {
                return new ImageTextBinding((ConstraintLayout) view, iconImage, captionText);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
