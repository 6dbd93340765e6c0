/*
 * Wraps the recycler_screen layout. inflate creates the view tree and hands it to bind, which
 * resolves the header, container, action button and list under the FrameLayout root. Callers can
 * either inflate a fresh tree or bind an existing view. Both paths end in bind, so a layout
 * lacking any of the four ids fails with a NullPointerException naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final RecyclerView list;

    private RecyclerScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView header, @NonNull LinearLayout container, @NonNull MaterialButton actionButton, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.container = container;
        this.actionButton = actionButton;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while always giving false lets the inflater build layout params from
        // parent without attaching. Attaching is done by hand below, so bind receives the inflated
        // root rather than parent.
        View root = inflater.inflate(R.layout.recycler_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        int id;
        // Checks run header, container, actionButton, then list. The first null breaks out with id
        // still set to that lookup's id.
        missingId: {
            id = R.id.HEADER;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.CONTAINER;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ACTION_BUTTON;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.LIST;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a FrameLayout, even
            // when all four children were found.
            return new RecyclerScreenBinding((FrameLayout) rootView, header, container, actionButton, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
