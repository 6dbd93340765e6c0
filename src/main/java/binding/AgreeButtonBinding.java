/*
 * Binds the agree check box that the agree_button layout adds to a parent view. inflate puts the
 * layout's views straight into the given parent and then binds that parent, so the binding's root
 * is the parent itself. bind also works on any view that already holds the check box.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/** The agree button's check box (agree_button), inflated into its FrameLayout. */
public final class AgreeButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    private AgreeButtonBinding(@NonNull View rootView, @NonNull MaterialCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into [parent] and binds them. */
    @NonNull
    public static AgreeButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating against a parent attaches the new views to it as its own children, so calling
        // this again adds another check box.
        inflater.inflate(R.layout.agree_button, parent);
        return bind(parent);
    }

    @NonNull
    public static AgreeButtonBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still set, so the exception names the
        // view that was not found.
        missingId: {
            id = R.id.agreeCheckBox;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            return new AgreeButtonBinding(rootView, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
