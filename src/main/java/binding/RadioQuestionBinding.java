/*
 * Binds a numeric rating view and its two end labels. inflate adds the radio_question layout's
 * views straight into a parent and binds that parent, so the parent becomes the root. bind looks
 * up the rating view, then the minimum label, then the maximum label, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;
import com.calnovex.questionnaire.core.questions.NumericRatingView;

/** A numeric rating with the descriptions of its lowest and highest values (radio_question). */
public final class RadioQuestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NumericRatingView ratingView;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    private RadioQuestionBinding(@NonNull View rootView, @NonNull NumericRatingView ratingView, @NonNull TextView minLabel, @NonNull TextView maxLabel) {
        this.rootView = rootView;
        this.ratingView = ratingView;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into [parent] and binds them. */
    @NonNull
    public static RadioQuestionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater attaches the new views to parent, so each call adds another rating view and
        // another pair of labels to it.
        inflater.inflate(R.layout.radio_question, parent);
        return bind(parent);
    }

    @NonNull
    public static RadioQuestionBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup and still holds it after a break. For example, a layout
        // without maxLabel fails after the other two were found, and the message names maxLabel.
        missingId: {
            id = R.id.ratingView;
            NumericRatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }
            id = R.id.minLabel;
            TextView minLabel = ViewBindings.findChildViewById(rootView, id);
            if (minLabel == null) {
                break missingId;
            }
            id = R.id.maxLabel;
            TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
            if (maxLabel == null) {
                break missingId;
            }
            return new RadioQuestionBinding(rootView, ratingView, minLabel, maxLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
