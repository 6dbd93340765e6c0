/*
 * Binds the views of a signature question: a web view, a gradient image, the agree check box, the
 * sign text and the sign error text. inflate adds the signature_question layout's views straight
 * into a parent and binds that parent, which becomes the root. bind looks up the five views in a
 * fixed order and stops at the first one absent with a NullPointerException naming its resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/** The document to sign, the agree box or sign link, and the error text (signature_question). */
public final class SignatureQuestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final WebView webview;

    @NonNull
    public final ImageView gradientIv;

    @NonNull
    public final MaterialCheckBox agreeBtn;

    @NonNull
    public final TextView signTv;

    @NonNull
    public final TextView signErrorTv;

    private SignatureQuestionBinding(@NonNull View rootView, @NonNull WebView webview, @NonNull ImageView gradientIv, @NonNull MaterialCheckBox agreeBtn, @NonNull TextView signTv, @NonNull TextView signErrorTv) {
        this.rootView = rootView;
        this.webview = webview;
        this.gradientIv = gradientIv;
        this.agreeBtn = agreeBtn;
        this.signTv = signTv;
        this.signErrorTv = signErrorTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into [parent] and binds them. */
    @NonNull
    public static SignatureQuestionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching happens inside inflate, so calling it twice puts two web views and their
        // controls into the same parent.
        inflater.inflate(R.layout.signature_question, parent);
        return bind(parent);
    }

    @NonNull
    public static SignatureQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is webview, gradientIv, agreeBtn, signTv, signErrorTv. A layout missing
        // both agreeBtn and signTv reports agreeBtn, the first one reached.
        missingId: {
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            id = R.id.gradientIv;
            ImageView gradientIv = ViewBindings.findChildViewById(rootView, id);
            if (gradientIv == null) {
                break missingId;
            }
            id = R.id.agreeBtn;
            MaterialCheckBox agreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (agreeBtn == null) {
                break missingId;
            }
            id = R.id.signTv;
            TextView signTv = ViewBindings.findChildViewById(rootView, id);
            if (signTv == null) {
                break missingId;
            }
            id = R.id.signErrorTv;
            TextView signErrorTv = ViewBindings.findChildViewById(rootView, id);
            if (signErrorTv == null) {
                break missingId;
            }
            // All five views exist at this point, and the binding holds them alongside the root
            // passed in.
            return new SignatureQuestionBinding(rootView, webview, gradientIv, agreeBtn, signTv, signErrorTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
