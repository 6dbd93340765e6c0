/*
 * Wraps the footer block's LinearLayout and its settings button, which is looked up beneath it.
 * The button is typed as a plain View, so callers can set listeners on it but get no
 * widget-specific methods.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;


/** Nested binding of DetailScrollBinding's footer block: the button that opens the app's settings. */
public final class FooterBlockBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View settingsButton;

    private FooterBlockBinding(LinearLayout rootView, View settingsButton) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
    }

    public static FooterBlockBinding bind(View view) {
        int id = R.id.settingsButton;
        View settingsButton = ViewBindings.findChildViewById(view, id);
        if (settingsButton != null) {
            return new FooterBlockBinding((LinearLayout) view, settingsButton);
        }

        // Reached only when the settings button is missing; getResourceName supplies its name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
