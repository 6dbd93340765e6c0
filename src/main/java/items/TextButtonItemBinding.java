/*
 * View binding for a LinearLayout item holding a MaterialTextView and a MaterialButton, created by
 * bind or by inflating text_button_item.
 */
package items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class TextButtonItemBinding implements androidx.viewbinding.ViewBinding {

    public final MaterialButton button;

    private final LinearLayout rootView;

    public final MaterialTextView textView;

    /**
     * The constructor takes textView before button, matching the lookup order.
     */
    private TextButtonItemBinding(LinearLayout rootView, MaterialTextView textView, MaterialButton button) {
        this.rootView = rootView;
        this.textView = textView;
        this.button = button;
    }

    public static TextButtonItemBinding bind(View view) {
        // id duplicates the ID used in the lookup and exists only for the error message, so keep
        // both in step when changing IDs.
        int id = R.id.textView;
        MaterialTextView textView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView);
        if (textView != null) {
            id = R.id.button;
            MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
            if (button != null) {
                return new TextButtonItemBinding((LinearLayout) view, textView, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same as inflateAttached with a null parent and no attaching, so layout params from the XML
     * root are dropped.
     */
    public static TextButtonItemBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView runs only when attachToParent is true, which then needs a
     * non-null parent.
     */
    public static TextButtonItemBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.text_button_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
