/*
 * Binds a question row whose answers go into a LinearLayout container, with the row itself as
 * root. bind finds the question text, then the container, and throws a NullPointerException naming
 * the first one missing.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** The views of item_multi_question_answer.xml. */
public final class ItemMultiQuestionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView questionTv;
    /**
     * Holds the row's answers; bind requires this container to exist but not to have any children.
     */
    public final LinearLayout answersContainer;

    private ItemMultiQuestionBinding(LinearLayout rootView, TextView questionTv, LinearLayout answersContainer) {
        this.rootView = rootView;
        this.questionTv = questionTv;
        this.answersContainer = answersContainer;
    }

    public static ItemMultiQuestionBinding bind(View view) {
        TextView questionTv = (TextView) ViewBindings.findChildViewById(view, R.id.questionTv);
        if (questionTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.questionTv));
        LinearLayout answersContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.answersContainer);
        if (answersContainer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.answersContainer));
        // view must itself be a LinearLayout for this cast to succeed.
        return new ItemMultiQuestionBinding((LinearLayout) view, questionTv, answersContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
