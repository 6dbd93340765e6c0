/*
 * Attaches the body map layout to an existing container and finds its path view and its two
 * direction labels. Unlike the other bindings here, the root it keeps is the container it was
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;
import com.richpath.RichPathView;

/** A body map's drawing and its two direction labels (body_map), inflated into BodyMapV2. */
public final class BodyMapBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RichPathView richPathView;

    @NonNull
    public final TextView dirTv1;

    @NonNull
    public final TextView dirTv2;

    private BodyMapBinding(@NonNull View rootView, @NonNull RichPathView richPathView, @NonNull TextView dirTv1, @NonNull TextView dirTv2) {
        this.rootView = rootView;
        this.richPathView = richPathView;
        this.dirTv1 = dirTv1;
        this.dirTv2 = dirTv2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into [parent] and binds them. */
    @NonNull
    public static BodyMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the layout to parent and returns parent, so the
        // lookups run under parent and getRoot returns parent.
        inflater.inflate(R.layout.body_map, parent);
        return bind(parent);
    }

    @NonNull
    public static BodyMapBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out at the first view that is not found, with id set to that view; the return is
        // reached only when all three exist.
        missingId: {
            id = R.id.richPathView;
            RichPathView richPathView = ViewBindings.findChildViewById(rootView, id);
            if (richPathView == null) {
                break missingId;
            }
            id = R.id.dirTv1;
            TextView dirTv1 = ViewBindings.findChildViewById(rootView, id);
            if (dirTv1 == null) {
                break missingId;
            }
            id = R.id.dirTv2;
            TextView dirTv2 = ViewBindings.findChildViewById(rootView, id);
            if (dirTv2 == null) {
                break missingId;
            }
            // There is no cast here: rootView is kept as a plain View, so inflate can pass a
            // container of any type.
            return new BodyMapBinding(rootView, richPathView, dirTv1, dirTv2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
