/*
 * Wraps a layout whose ConstraintLayout root holds one required fragment container. It is built
 * either from an existing view or by inflating the enroll_fragment_host layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;


public final class FragmentHostBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final FragmentContainerView fragmentContainer;

    private FragmentHostBinding(ConstraintLayout root,
            FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a single view there is no labelled block; the missing-view error is thrown right at the
     * failed lookup.
     */
    public static FragmentHostBinding bind(View rootView) {
        int id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer);
    }

    /**
     * Inflates with no parent, so the result is never attached.
     */
    public static FragmentHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; passing parent only supplies layout params. Attaching is
        // done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.enroll_fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
