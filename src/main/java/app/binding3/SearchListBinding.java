/*
 * Binds the fragment_patient_list layout, rooted in a CoordinatorLayout with an app bar, a list, a
 * LinearLayout, a DbSearchView and a caption text. inflate builds the tree and passes its root to
 * bind, which resolves five children in order and throws naming the first missing id. The
 * coordinator field and getRoot return the same root object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.DbSearchView;
import com.calnovex.provider.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final RecyclerView recyclerView;
    public final LinearLayout containerLayout;
    public final DbSearchView searchView;
    public final AppCompatTextView captionText;

    private SearchListBinding(CoordinatorLayout rootView, AppBarLayout appBar, CoordinatorLayout coordinator, RecyclerView recyclerView, LinearLayout containerLayout, DbSearchView searchView, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.searchView = searchView;
        this.captionText = captionText;
    }

    public static SearchListBinding bind(View view) {
        int id = R.id.k;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            // The root is cast right after the app bar is found. A wrong root type therefore
            // throws ClassCastException before the remaining four lookups run, while a missing app
            // bar still yields the NullPointerException.
            CoordinatorLayout coordinator = (CoordinatorLayout) view;
            id = R.id.V;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.j0;
                LinearLayout containerLayout = ViewBindings.findChildViewById(view, id);
                if (containerLayout != null) {
                    id = R.id.k0;
                    // The generic lookup casts to DbSearchView, so the layout must use that class,
                    // or a subclass, under this id.
                    DbSearchView searchView = ViewBindings.findChildViewById(view, id);
                    if (searchView != null) {
                        id = R.id.l0;
                        AppCompatTextView captionText = ViewBindings.findChildViewById(view, id);
                        if (captionText != null) {
                            return new SearchListBinding(coordinator, appBar, coordinator, recyclerView, containerLayout, searchView, captionText);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Attaching is done by addView after inflating with attach false. The root is added at most
     * once, and bind always receives the inflated root rather than the parent that a true attach
     * would return.
     */
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_patient_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
