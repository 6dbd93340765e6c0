/*
 * Binds the message dialog layout: a text and two buttons under a LinearLayout root. bind nests
 * its lookups and builds the binding only once all three views are found. There is only the
 * three-argument inflate, so callers must pass a parent, or null with attachToParent false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/message_dialog.xml. */
public final class MessageDialogBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView messageText;
    public final android.view.View firstButton;
    public final android.view.View secondButton;

    private MessageDialogBinding(android.widget.LinearLayout rootView, android.widget.TextView messageText, android.view.View firstButton, android.view.View secondButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MessageDialogBinding bind(View rootView) {
        // id always holds the last id looked up. When a lookup returns null, control falls out of
        // the nested ifs with id still naming that view, and the single throw below reports it.
        // For example, if firstButton is absent, id is R.id.firstButton and secondButton is never
        // searched.
        int id = R.id.messageText;
        android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = R.id.firstButton;
            android.view.View firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = R.id.secondButton;
                android.view.View secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    return new MessageDialogBinding((android.widget.LinearLayout) rootView, messageText, firstButton, secondButton);
                }
            }
        }
        // Reached only when some lookup returned null; the return in the innermost if is the sole
        // successful exit.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
