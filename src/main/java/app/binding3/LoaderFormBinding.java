/*
 * Binds a LinearLayout holding a label, a LoaderButton and a hint text so callers can reach them
 * as typed fields. bind resolves the three ids in order and throws on the first one not found;
 * getRoot returns the layout passed in.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;

import androidx.viewbinding.ViewBinding;
import com.calnovex.provider.R;

public final class LoaderFormBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView labelText;
    public final LoaderButton loaderButton;
    public final TextView hintText;

    private LoaderFormBinding(LinearLayout rootView, TextView labelText, LoaderButton loaderButton, TextView hintText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.loaderButton = loaderButton;
        this.hintText = hintText;
    }

    public static LoaderFormBinding bind(View view) {
        int id = R.id.M;
        TextView labelText = ViewBindings.findChildViewById(view, id);
        if (labelText != null) {
            id = R.id.b0;
            // The generic lookup casts to LoaderButton, so the layout must declare that class, or
            // a subclass, under this id. A plain Button there throws ClassCastException instead of
            // returning null.
            LoaderButton loaderButton = ViewBindings.findChildViewById(view, id);
            if (loaderButton != null) {
                id = R.id.r0;
                TextView hintText = ViewBindings.findChildViewById(view, id);
                if (hintText != null) {
                    return new LoaderFormBinding((LinearLayout) view, labelText, loaderButton, hintText);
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
