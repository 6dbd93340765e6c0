/*
 * Binds the text answer field and its character count view. inflate adds the text_question
 * layout's views into a parent and binds that parent as root. bind finds the edit text first and
 * the count view second, and throws a NullPointerException naming whichever is missing first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** The text answer and its character count (text_question). */
public final class TextQuestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView characterCountTv;

    private TextQuestionBinding(@NonNull View rootView, @NonNull EditText editText, @NonNull TextView characterCountTv) {
        this.rootView = rootView;
        this.editText = editText;
        this.characterCountTv = characterCountTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into [parent] and binds them. */
    @NonNull
    public static TextQuestionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The views become children of parent, and the binding keeps parent itself as the root
        // that getRoot returns.
        inflater.inflate(R.layout.text_question, parent);
        return bind(parent);
    }

    @NonNull
    public static TextQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id set to its resource. For example, a layout
        // lacking characterCountTv fails after editText was found, and the message names
        // characterCountTv.
        missingId: {
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.characterCountTv;
            TextView characterCountTv = ViewBindings.findChildViewById(rootView, id);
            if (characterCountTv == null) {
                break missingId;
            }
            return new TextQuestionBinding(rootView, editText, characterCountTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
