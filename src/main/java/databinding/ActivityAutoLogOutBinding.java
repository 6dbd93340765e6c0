/*
 * Inflates or binds the auto-logout screen's layout and keeps its root and the log-in view. bind
 * fails at once with the resource name of the id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/activity_auto_log_out.xml. */
public final class ActivityAutoLogOutBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final android.view.View logInButton;

    private ActivityAutoLogOutBinding(android.widget.LinearLayout rootView, android.view.View logInButton) {
        this.rootView = rootView;
        this.logInButton = logInButton;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    public static ActivityAutoLogOutBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static ActivityAutoLogOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root, which bind needs, while
        // parent still supplies its layout params; attaching is then done by hand.
        View root = inflater.inflate(R.layout.activity_auto_log_out, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityAutoLogOutBinding bind(View rootView) {
        int id = 0;
        id = R.id.logInButton;
        android.view.View logInButton = ViewBindings.findChildViewById(rootView, id);
        // Throws at once when no view under the root has this id.
        if (logInButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return new ActivityAutoLogOutBinding((android.widget.LinearLayout) rootView, logInButton);
    }
}
