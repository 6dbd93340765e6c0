/*
 * Binds a layout whose root view is itself the RecyclerView, so no child lookup happens and both
 * fields refer to the same object.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private RecyclerBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException for a null view and ClassCastException when the view is not a
     * RecyclerView.
     */
    public static RecyclerBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
