package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a section title row: the root is the title TextView itself.
 */
public final class SectionHeaderBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView title;

    private SectionHeaderBinding(TextView rootView) {
        this.rootView = rootView;
        this.title = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SectionHeaderBinding bind(View view) {
        return new SectionHeaderBinding((TextView) view);
    }
}
