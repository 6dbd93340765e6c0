/*
 * Binds a search field under a ConstraintLayout root: the edit text, its surrounding input layout,
 * a hint text and an error text. bind looks them up in that order and either returns a complete
 * binding or throws, naming the first missing view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;


public final class SearchFieldBinding implements ViewBinding {
    /**
     * The bound root view, returned by getRoot.
     */
    private final ConstraintLayout root;

    public final TextInputEditText searchInput;

    public final TextInputLayout inputLayout;

    public final MaterialTextView hintText;

    public final TextView errorText;

    private SearchFieldBinding(ConstraintLayout root, TextInputEditText searchInput,
            TextInputLayout inputLayout, MaterialTextView hintText, TextView errorText) {
        this.root = root;
        this.searchInput = searchInput;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If the search input itself is missing, the other three views are never looked up and the
     * error names searchInput.
     */
    public static SearchFieldBinding bind(View rootView) {
        // Leaving the block reports the id of the first missing view
        int id;
        missingId: {
            id = R.id.searchInput;
            TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchInputLayout;
            // The input layout is found by id on its own; nothing here checks that it contains the
            // edit text.
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.searchHintText;
            MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.searchErrorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast requires a ConstraintLayout root.
            return new SearchFieldBinding((ConstraintLayout) rootView, searchInput, inputLayout,
                    hintText, errorText);
        }
        // Thrown after a break, with getResourceName turning the stored id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
