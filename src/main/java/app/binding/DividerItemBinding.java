package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a divider row (LayoutIds.divider_item): the row itself, whose height is set per item.
 */
public final class DividerItemBinding implements ViewBinding {
    private final View rootView;

    private DividerItemBinding(View rootView) {
        this.rootView = rootView;
    }

    public static DividerItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new DividerItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
