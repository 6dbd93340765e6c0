/*
 * Inflates fragment_edit_text and finds its single EditText once, so callers read and write the
 * input through inputField.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_edit_text (EditTextFragment). */
public final class FragmentEditTextBinding implements ViewBinding {
    private final View rootView;
    public final EditText inputField;

    private FragmentEditTextBinding(View rootView) {
        this.rootView = rootView;
        inputField = RequiredViews.find(rootView, R.id.inputField);
    }

    /**
     * Only this factory builds the binding, since the constructor is private; the returned root
     * has no parent yet.
     */
    public static FragmentEditTextBinding inflate(LayoutInflater inflater) {
        return new FragmentEditTextBinding(inflater.inflate(R.layout.fragment_edit_text, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
