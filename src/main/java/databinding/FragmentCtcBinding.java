/*
 * Inflates the CTC layout and keeps references to its action button, empty and content layouts,
 * hint and content texts, and send button. The constructor finds each of them through
 * RequiredViews.find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_ctc (HpiFragment, MedicationFragment). */
public final class FragmentCtcBinding implements ViewBinding {
    private final View rootView;
    public final Button actionButton;
    public final View emptyLayout;
    public final View contentLayout;
    public final TextView hintText;
    public final TextView contentText;
    public final View sendButton;

    private FragmentCtcBinding(View rootView) {
        this.rootView = rootView;
        actionButton = RequiredViews.find(rootView, R.id.actionButton);
        emptyLayout = RequiredViews.find(rootView, R.id.emptyLayout);
        contentLayout = RequiredViews.find(rootView, R.id.contentLayout);
        hintText = RequiredViews.find(rootView, R.id.hintText);
        contentText = RequiredViews.find(rootView, R.id.contentText);
        sendButton = RequiredViews.find(rootView, R.id.sendButton);
    }

    public static FragmentCtcBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is unattached and gets no layout params from a
        // container; the caller adds it where it is shown.
        return new FragmentCtcBinding(inflater.inflate(R.layout.fragment_ctc, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
