/*
 * Wraps a chart-notes screen view and looks up its list, close button and empty view once, in the
 * constructor, through RequiredViews.find.
 */
package databinding;

import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_chart_notes (SurveyChartNoteListFragment). */
public final class FragmentChartNotesBinding implements ViewBinding {
    private final View rootView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final View closeButton;
    public final View emptyView;

    private FragmentChartNotesBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = RequiredViews.find(rootView, R.id.recyclerView);
        closeButton = RequiredViews.find(rootView, R.id.closeButton);
        emptyView = RequiredViews.find(rootView, R.id.emptyView);
    }

    /**
     * Takes a view that is already inflated; this class offers no inflate.
     */
    public static FragmentChartNotesBinding bind(View view) {
        return new FragmentChartNotesBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
