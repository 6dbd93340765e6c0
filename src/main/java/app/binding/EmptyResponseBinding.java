/*
 * Wraps an empty-response row whose root is itself a TextView, so callers get the text view as the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the empty-response row (LayoutIds.empty_response): a single TextView.
 */
public final class EmptyResponseBinding implements ViewBinding {
    private final TextView rootView;

    private EmptyResponseBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static EmptyResponseBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is done; the cast throws ClassCastException if the view is not a
        // TextView.
        return new EmptyResponseBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
