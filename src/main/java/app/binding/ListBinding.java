/*
 * Binds a FrameLayout root that contains a progress bar and a RecyclerView, looked up in that
 * order; the first missing one is named in the NullPointerException.
 */
package app.binding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class ListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    private ListBinding(FrameLayout rootView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the FrameLayout given to bind, not the list.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * view must be the FrameLayout root; with both children absent only R.id.p0 is reported.
     */
    public static ListBinding bind(View view) {
        int id = R.id.p0;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.s0;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new ListBinding((FrameLayout) view, progressBar, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
