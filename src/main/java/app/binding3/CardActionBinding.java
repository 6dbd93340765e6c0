/*
 * Holds typed references to the views of the card_action layout so callers reach them as fields
 * instead of repeated lookups. inflate builds the view tree and hands its root to bind, which
 * finds five required children by id and fails fast if any is absent. The root must be a
 * LinearLayout, and it is kept so getRoot can return it. Every field is final, so an instance
 * always reflects the one tree it was bound to.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardActionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton primaryButton;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final MaterialButton secondaryButton;
    public final MaterialTextView titleText;

    private CardActionBinding(LinearLayout rootView, MaterialButton primaryButton, ConstraintLayout contentLayout, ImageView iconImage, MaterialButton secondaryButton, MaterialTextView titleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    /**
     * Lookups run in a fixed order, and id is reassigned just before each one, so when a lookup
     * returns null the code below reports that id, the first missing child, and later children are
     * never checked. The root is cast only after all five are found, so a root of another type
     * throws ClassCastException rather than the missing-view error.
     */
    public static CardActionBinding bind(View view) {
        int id = R.id.n;
        MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = R.id.p;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.L;
                ImageView iconImage = ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.m0;
                    MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                    if (secondaryButton != null) {
                        id = R.id.u0;
                        MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            return new CardActionBinding((LinearLayout) view, primaryButton, contentLayout, iconImage, secondaryButton, titleText);
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the id has no name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflating with attach set to false means the call returns the layout's own root, not the
     * parent, so bind always gets the right view. Attachment is left to addView, so attachToParent
     * true with a null parent throws NullPointerException there.
     */
    public static CardActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
