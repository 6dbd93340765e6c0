/*
 * Binds the verification-code layout. inflate builds it from R.layout.get_verification_code, and
 * bind collects the submit, message, hint and cancel views under a LinearLayout root. bind checks
 * the four ids in field order and throws a NullPointerException naming the first one missing, so
 * every field of a finished binding is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/get_verification_code.xml. */
public final class GetVerificationCodeBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;
    /**
     * The app's LoaderButton rather than a plain view: if the view with this id is of another
     * class, the assignment in bind fails with a ClassCastException, not with the missing-id
     * error.
     */
    public final com.calnovex.core.view.LoaderButton submitButton;
    public final android.widget.TextView messageTv;
    public final android.widget.TextView hintTv;
    public final android.view.View cancelBtn;

    private GetVerificationCodeBinding(android.widget.LinearLayout rootView, com.calnovex.core.view.LoaderButton submitButton, android.widget.TextView messageTv, android.widget.TextView hintTv, android.view.View cancelBtn) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.messageTv = messageTv;
        this.hintTv = hintTv;
        this.cancelBtn = cancelBtn;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    public static GetVerificationCodeBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static GetVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.get_verification_code, parent, false);
        // The one-argument inflate passes false, so it never calls addView on its null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GetVerificationCodeBinding bind(View rootView) {
        int id = 0;
        id = R.id.submitButton;
        com.calnovex.core.view.LoaderButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.messageTv;
        android.widget.TextView messageTv = ViewBindings.findChildViewById(rootView, id);
        if (messageTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.hintTv;
        android.widget.TextView hintTv = ViewBindings.findChildViewById(rootView, id);
        if (hintTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.cancelBtn;
        android.view.View cancelBtn = ViewBindings.findChildViewById(rootView, id);
        if (cancelBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // This cast fixes the root type that getRoot returns; a layout whose root is another class
        // fails here.
        return new GetVerificationCodeBinding((android.widget.LinearLayout) rootView, submitButton, messageTv, hintTv, cancelBtn);
    }
}
