/*
 * Binds the text that shows a scroller question's chosen option, rooted at the layout's
 * LinearLayout. The one-argument inflate creates the layout with no parent. The three-argument one
 * inflates against a parent and adds the root only when asked. Both pass the new root to bind,
 * which throws if optionText is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** The scroller question's chosen value, tapped to open the option sheet (scroller_question). */
public final class ScrollerQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView optionText;

    private ScrollerQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView optionText) {
        this.rootView = rootView;
        this.optionText = optionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes are not turned into LayoutParams, so
        // whoever adds the view sets them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollerQuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.scroller_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollerQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.optionText;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }
            return new ScrollerQuestionBinding((LinearLayout) rootView, optionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
