/*
 * Wraps the details block's LinearLayout and the version and last-updated TextViews found by id
 * beneath it. bind checks versionText first, then lastUpdatedText. The first missing view ends the
 * lookup with a NullPointerException carrying its resource name.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;


/** Nested binding of DetailScrollBinding's details block: the version and last-updated lines. */
public final class DetailsBlockBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView versionText;
    public final TextView lastUpdatedText;

    private DetailsBlockBinding(LinearLayout rootView, TextView versionText, TextView lastUpdatedText) {
        this.rootView = rootView;
        this.versionText = versionText;
        this.lastUpdatedText = lastUpdatedText;
    }

    public static DetailsBlockBinding bind(View view) {
        int id = R.id.versionText;
        TextView versionText = ViewBindings.findChildViewById(view, id);
        if (versionText != null) {
            // id is reassigned before each lookup so that the failure message names the view that
            // was not found.
            id = R.id.lastUpdatedText;
            TextView lastUpdatedText = ViewBindings.findChildViewById(view, id);
            if (lastUpdatedText != null) {
                // The block's root must be a LinearLayout, or this cast throws.
                return new DetailsBlockBinding((LinearLayout) view, versionText, lastUpdatedText);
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
