package app.ui.binding;

import android.view.View;

/** The lookup of the chart-note bindings: a required view under root, or the generated bindings' failure. */
public final class RequiredViews {
    private RequiredViews() {}

    public static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
