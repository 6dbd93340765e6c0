package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a consideration row (LayoutIds.consideration): the row itself is the only view used.
 */
public final class ConsiderationBinding implements ViewBinding {
    private final View rootView;

    private ConsiderationBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ConsiderationBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ConsiderationBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
