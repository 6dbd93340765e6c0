/*
 * Binds the date field and its error text on a view that already holds the date_question layout.
 * Only bind is offered, so the caller inflates the layout. Views are looked up in order, date
 * field then error text, and the first one missing stops binding with a NullPointerException
 * naming its resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.core.view.DateTextView;
import com.calnovex.provider.R;

/** The date fields and their error text (date_question), bound on the view they were inflated into. */
public final class DateQuestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DateTextView dateView;

    @NonNull
    public final TextView errorTv;

    private DateQuestionBinding(@NonNull View rootView, @NonNull DateTextView dateView, @NonNull TextView errorTv) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.errorTv = errorTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DateQuestionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the resource of the view
        // that was missing.
        missingId: {
            id = R.id.dateView;
            // findChildViewById searches the views below rootView, not rootView itself.
            DateTextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = R.id.errorTv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }
            return new DateQuestionBinding(rootView, dateView, errorTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
