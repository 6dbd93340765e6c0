/*
 * Binds a LinearLayout screen with a progress bar, a list, a swipe-to-refresh container and an
 * included block wrapped by UpdateCardBinding. bind resolves four ids in order, builds the nested
 * binding from the fourth view and throws an exception naming the first absent id.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import com.calnovex.provider.R;

public final class ListRefreshBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final UpdateCardBinding emptyBlock;

    private ListRefreshBinding(LinearLayout rootView, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, UpdateCardBinding emptyBlock) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyBlock = emptyBlock;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListRefreshBinding bind(View view) {
        int id = R.id.e0;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.f0;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.p0;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    id = R.id.x0;
                    // The included block is looked up as a plain View and only then passed to
                    // UpdateCardBinding.bind, so its inner views are resolved relative to that
                    // block. Anything that call throws propagates out of this method unchanged.
                    View emptyBlockView = ViewBindings.findChildViewById(view, id);
                    if (emptyBlockView != null) {
                        UpdateCardBinding emptyBlock = UpdateCardBinding.bind(emptyBlockView);
                        return new ListRefreshBinding((LinearLayout) view, progressBar, recyclerView, refreshLayout, emptyBlock);
                    }
                }
            }
        }

        // If only the included block is absent, id is R.id.x0 here, because that was the last
        // value assigned before the failing lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
