/*
 * Binds a FrameLayout root holding one FragmentContainerView, and can inflate that layout itself.
 * The inflate overloads inflate R.layout.activity_patient_detail unattached, add it to the parent
 * if asked, then bind it, so a missing container surfaces as a NullPointerException naming its ID.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class FragmentContainerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(FrameLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static FragmentContainerBinding bind(View view) {
        int id = R.id.e0;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            return new FragmentContainerBinding((FrameLayout) view, fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentContainerBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent the inflated root gets no layout params from one and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout parameters, and
        // attaching happens through addView below.
        View inflated = layoutInflater.inflate(R.layout.activity_patient_detail, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
