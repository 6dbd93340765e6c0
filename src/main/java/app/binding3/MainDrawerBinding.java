/*
 * Binds the main_drawer layout, whose root is a DrawerLayout holding a button, a fragment
 * container and a NavigationView. inflate builds the tree and passes its root to bind, which casts
 * the root first, then resolves the three children and throws naming the first one missing. The
 * same DrawerLayout object is stored both as rootView and as drawerLayout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;

public final class MainDrawerBinding implements ViewBinding {
    private final DrawerLayout rootView;

    public final DrawerLayout drawerLayout;
    public final MaterialButton actionButton;
    public final FragmentContainerView fragmentContainer;
    public final NavigationView navigationView;

    private MainDrawerBinding(DrawerLayout rootView, DrawerLayout drawerLayout, MaterialButton actionButton, FragmentContainerView fragmentContainer, NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.actionButton = actionButton;
        this.fragmentContainer = fragmentContainer;
        this.navigationView = navigationView;
    }

    public static MainDrawerBinding bind(View view) {
        // Unlike the child lookups, the root is cast before any child is checked. A root of the
        // wrong type therefore throws ClassCastException even when every child exists.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int id = R.id.D;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.R;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer != null) {
                id = R.id.S;
                NavigationView navigationView = ViewBindings.findChildViewById(view, id);
                if (navigationView != null) {
                    return new MainDrawerBinding(drawerLayout, drawerLayout, actionButton, fragmentContainer, navigationView);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This is the form with no parent. attachToParent is false, so addView is never reached, and
     * the null parent only means the root gets no parent layout params.
     */
    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the layout's own root rather than the parent, which
        // is what bind must cast to DrawerLayout. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.main_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
