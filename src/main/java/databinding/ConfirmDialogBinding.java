package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/confirm_dialog.xml. */
public final class ConfirmDialogBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView titleTv;
    public final android.widget.TextView messageText;
    public final android.widget.Button positiveButton;
    public final android.widget.Button negativeButton;

    private ConfirmDialogBinding(android.widget.LinearLayout rootView, android.widget.TextView titleTv, android.widget.TextView messageText, android.widget.Button positiveButton, android.widget.Button negativeButton) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ConfirmDialogBinding bind(View rootView) {
        int id = R.id.titleTv;
        android.widget.TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv != null) {
            id = R.id.messageText;
            android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.positiveButton;
                android.widget.Button positiveButton = ViewBindings.findChildViewById(rootView, id);
                if (positiveButton != null) {
                    id = R.id.negativeButton;
                    android.widget.Button negativeButton = ViewBindings.findChildViewById(rootView, id);
                    if (negativeButton != null) {
                        return new ConfirmDialogBinding((android.widget.LinearLayout) rootView, titleTv, messageText, positiveButton, negativeButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
