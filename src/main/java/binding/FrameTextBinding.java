/*
 * View binding for a FrameLayout holding a single TextView found under the chipText ID; inflate
 * builds frame_text and binds it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.calnovex.provider.R;


public final class FrameTextBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout rootView;

    public final TextView textView;

    private FrameTextBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static FrameTextBinding bind(View view) {
        int id = R.id.chipText;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new FrameTextBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params, then adds the
     * view itself when asked. attachToParent true with a null parent fails at addView.
     */
    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.frame_text, parent, false);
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
