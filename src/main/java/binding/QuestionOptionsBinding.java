/*
 * Binds the other-option view that the question_options layout adds to a parent. inflate places
 * the layout's views directly into the parent and binds the parent, so getRoot returns that parent
 * rather than a new view. bind alone works on any view already holding the option view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.core.view.OtherOptionView;
import com.calnovex.provider.R;

/** The free-text option under a long-text bubble question's chips (question_options). */
public final class QuestionOptionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final OtherOptionView otherView;

    private QuestionOptionsBinding(@NonNull View rootView, @NonNull OtherOptionView otherView) {
        this.rootView = rootView;
        this.otherView = otherView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into [parent] and binds them. */
    @NonNull
    public static QuestionOptionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Given a parent and no attach flag, the inflater attaches the views to it, so a second
        // call adds a second option view.
        inflater.inflate(R.layout.question_options, parent);
        return bind(parent);
    }

    @NonNull
    public static QuestionOptionsBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup breaks out here if its view is absent, leaving id set for the message
        // below.
        missingId: {
            id = R.id.otherView;
            OtherOptionView otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) {
                break missingId;
            }
            return new QuestionOptionsBinding(rootView, otherView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
