/*
 * View binding for a FrameLayout list item that shows a ProgressBar and a MaterialTextView;
 * inflate creates progress_item and passes it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;


public final class ProgressItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Bound from the progressLabel ID.
     */
    public final MaterialTextView scrollerSelectionTv;

    /**
     * Bound from the progressBar ID, the first lookup.
     */
    public final ProgressBar btLoading;

    private final FrameLayout rootView;

    private ProgressItemBinding(FrameLayout rootView, ProgressBar btLoading, MaterialTextView scrollerSelectionTv) {
        this.rootView = rootView;
        this.btLoading = btLoading;
        this.scrollerSelectionTv = scrollerSelectionTv;
    }

    /**
     * Order is btLoading then scrollerSelectionTv; a missing view throws naming the first absent ID.
     */
    public static ProgressItemBinding bind(View view) {
        int id = R.id.progressBar;
        ProgressBar btLoading = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (btLoading != null) {
            id = R.id.progressLabel;
            MaterialTextView scrollerSelectionTv = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (scrollerSelectionTv != null) {
                // The root must be a FrameLayout, and getRoot returns it with that type.
                return new ProgressItemBinding((FrameLayout) view, btLoading, scrollerSelectionTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflation never attaches. With attachToParent true the view is added to parent afterwards,
     * so parent may be null only when attachToParent is false.
     */
    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.progress_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
