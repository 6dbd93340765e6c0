/*
 * Inflates fragment_chief_complaints and looks up its six child views once, in the private
 * constructor, so the fragment reads them as final fields instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_chief_complaints (ChiefComplaintsFragment). */
public final class FragmentChiefComplaintsBinding implements ViewBinding {
    private final View rootView;
    /**
     * actionButton is declared a Button but submitButton only a View, so Button methods need a
     * cast on the latter.
     */
    public final Button actionButton;
    public final TextView complaintText;
    public final View emptyState;
    public final View contentLayout;
    public final TextView placeholderText;
    public final View submitButton;

    private FragmentChiefComplaintsBinding(View rootView) {
        this.rootView = rootView;
        actionButton = RequiredViews.find(rootView, R.id.actionButton);
        complaintText = RequiredViews.find(rootView, R.id.complaintText);
        emptyState = RequiredViews.find(rootView, R.id.emptyState);
        contentLayout = RequiredViews.find(rootView, R.id.contentLayout);
        placeholderText = RequiredViews.find(rootView, R.id.placeholderText);
        submitButton = RequiredViews.find(rootView, R.id.submitButton);
    }

    /**
     * The root is left unattached; the caller adds it to the hierarchy.
     */
    public static FragmentChiefComplaintsBinding inflate(LayoutInflater inflater) {
        return new FragmentChiefComplaintsBinding(inflater.inflate(R.layout.fragment_chief_complaints, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
