/*
 * Wraps a strip row view and the ActionStrip found beneath it. When the layout has no ActionStrip,
 * it fails with that view's resource name.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.ActionStrip;
import com.calnovex.provider.R;


/**
 * Binding of a section strip row (LayoutIds.strip): the ActionStrip it holds.
 */
public final class StripBinding implements ViewBinding {
    private final View rootView;
    public final ActionStrip actionStrip;

    private StripBinding(View rootView, ActionStrip actionStrip) {
        this.rootView = rootView;
        this.actionStrip = actionStrip;
    }

    public static StripBinding bind(View view) {
        int id = R.id.actionStrip;
        ActionStrip actionStrip = (ActionStrip) ViewBindings.findChildViewById(view, id);
        if (actionStrip != null) {
            return new StripBinding(view, actionStrip);
        }
        // Reached only when the actionStrip lookup returns null; the message names that id's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
