/*
 * Finds the icon and name views under a chart-note row and holds them with the row, failing at
 * bind time when the layout lacks either.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;


/**
 * Binding of a chart-note row (LayoutIds.ctc): its icon and name.
 */
public final class CtcBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView nameText;

    private CtcBinding(View rootView, ImageView icon, TextView nameText) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
    }

    public static CtcBinding bind(View view) {
        // id always holds the id being looked up, so the message below names the first view that
        // is missing.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.nameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                return new CtcBinding(view, icon, nameText);
            }
        }
        // Reached when icon or nameText is absent; getResourceName turns that id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
