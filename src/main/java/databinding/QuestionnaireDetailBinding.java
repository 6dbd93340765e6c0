/*
 * Wraps the questionnaire detail layout's root without binding any child, so the binding gives
 * access to the root only. inflate builds R.layout.questionnaire_detail and hands the root to
 * bind; the one-argument form leaves it unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/questionnaire_detail.xml: the toolbar and the questionnaire graph's host. */
public final class QuestionnaireDetailBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    private QuestionnaireDetailBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    public static QuestionnaireDetailBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static QuestionnaireDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.questionnaire_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static QuestionnaireDetailBinding bind(View rootView) {
        int id = 0;
        // With no child to find, bind cannot fail on a missing id. The only check is this cast,
        // which throws ClassCastException when the root is not a LinearLayout.
        return new QuestionnaireDetailBinding((android.widget.LinearLayout) rootView);
    }
}
