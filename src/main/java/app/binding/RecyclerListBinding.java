package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import o2.a_2;
import o2.b_2;

public final class RecyclerListBinding implements a_2 {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private RecyclerListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(View view) {
        // ViewIds.s0 is also the list ID in ListBinding.
        int id = ViewIds.s0;
        RecyclerView recyclerView = (RecyclerView) b_2.a(view, id);
        if (recyclerView != null) {
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new RecyclerListBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
