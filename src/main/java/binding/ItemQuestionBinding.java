/*
 * Binds a question row with its answer text, and can also inflate the row. inflate creates the row
 * under a parent, adds it only when asked, and hands it to bind. bind checks both text views and
 * throws for the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** The views of item_question_answer.xml. */
public final class ItemQuestionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView questionTv;
    public final TextView answerTv;

    private ItemQuestionBinding(LinearLayout rootView, TextView questionTv, TextView answerTv) {
        this.rootView = rootView;
        this.questionTv = questionTv;
        this.answerTv = answerTv;
    }

    public static ItemQuestionBinding bind(View view) {
        TextView questionTv = (TextView) ViewBindings.findChildViewById(view, R.id.questionTv);
        if (questionTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.questionTv));
        TextView answerTv = (TextView) ViewBindings.findChildViewById(view, R.id.answerTv);
        if (answerTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.answerTv));
        // The cast requires the row's top view to be a LinearLayout.
        return new ItemQuestionBinding((LinearLayout) view, questionTv, answerTv);
    }

    public static ItemQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take LayoutParams suited to the parent's
        // type without being added yet. parent must not be null when attachToParent is true,
        // because addView is called on it.
        View view = inflater.inflate(R.layout.item_question_answer, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
