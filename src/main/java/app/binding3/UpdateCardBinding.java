/*
 * Wraps the update card view, which serves as both the root and the card field, and finds its
 * title, description and dismiss views beneath it. The three lookups run in that order and stop at
 * the first one missing. Its resource name goes into the thrown NullPointerException.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;


/**
 * Binding for the update card: the card (R.id.UPDATE_CARD) is the root, with a title, a
 * description and a dismiss button.
 */
public final class UpdateCardBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;
    public final TextView description;
    public final View dismissButton;
    /**
     * card is the same view as rootView, so changing the card's visibility changes the whole root.
     */
    public final View card;

    private UpdateCardBinding(View rootView, TextView title, TextView description, View dismissButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.dismissButton = dismissButton;
        this.card = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UpdateCardBinding bind(View view) {
        int id = R.id.updateTitle;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.updateDescription;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = R.id.updateDismiss;
                View dismissButton = ViewBindings.findChildViewById(view, id);
                if (dismissButton != null) {
                    // The root is not cast here, so the card can be a view of any type.
                    return new UpdateCardBinding(view, title, description, dismissButton);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
