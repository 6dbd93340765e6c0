/*
 * Holds the survey note screen's views, looked up once from the root given to bind and kept in
 * public final fields for the screen's code to read. The private constructor leaves bind as the
 * only way to get one, and bind does no inflating, so the caller must already have the layout's
 * views under that root.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_edit_other_questionnaire (SurveyChartNoteFragment). */
public final class FragmentEditOtherQuestionnaireBinding implements ViewBinding {
    private final View rootView;
    public final TextView surveyNameText;
    public final TextView infoText;
    public final TextView noteText;
    public final Button copyButton;
    public final View saveButton;

    private FragmentEditOtherQuestionnaireBinding(View rootView) {
        this.rootView = rootView;
        // Each field is filled by RequiredViews.find from the same root, in field order.
        surveyNameText = RequiredViews.find(rootView, R.id.surveyNameText);
        infoText = RequiredViews.find(rootView, R.id.infoText);
        noteText = RequiredViews.find(rootView, R.id.noteText);
        copyButton = RequiredViews.find(rootView, R.id.copyButton);
        saveButton = RequiredViews.find(rootView, R.id.saveButton);
    }

    public static FragmentEditOtherQuestionnaireBinding bind(View view) {
        return new FragmentEditOtherQuestionnaireBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
