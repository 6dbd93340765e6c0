/*
 * Provides typed fields for a confirmation dialog's title, message and two buttons. inflate
 * creates the view tree, and bind checks that all four views exist before building the binding,
 * naming the first absent one in its exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** A title, a message and the confirm and cancel buttons (confirm_dialog). */
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView messageText, @NonNull Button positiveButton, @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the dialog content detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than parent, so bind
        // searches the dialog's own views; the addView call below does the attaching.
        View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // The order is title, message, positive, negative; each null breaks out with id naming
        // that view, and only a full set reaches the return.
        missingId: {
            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.negativeButton;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new ConfirmDialogBinding((LinearLayout) rootView, titleTv, messageText, positiveButton, negativeButton);
        }
        // Example: if only negativeButton is absent, three lookups pass and id is
        // R.id.negativeButton when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
