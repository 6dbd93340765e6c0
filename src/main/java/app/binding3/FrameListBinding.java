/*
 * Binds a FrameLayout-rooted layout holding a list, a progress indicator and a swipe-to-refresh
 * container, giving callers typed fields. bind checks the three children in order and throws on
 * the first absent one; getRoot returns the frame it was given.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import com.calnovex.provider.R;


public final class FrameListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    private FrameListBinding(FrameLayout rootView, RecyclerView recyclerView, ProgressBar progressBar, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each field is resolved on its own by id beneath the root, so the list need not sit inside
     * the refresh container for binding to succeed. A view of the wrong class under an id throws
     * ClassCastException on assignment, and the root itself is cast to FrameLayout only at the
     * end.
     */
    public static FrameListBinding bind(View view) {
        int id = R.id.z;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.e0;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.p0;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    return new FrameListBinding((FrameLayout) view, recyclerView, progressBar, refreshLayout);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
