/*
 * Holds typed references to the views of a form layout rooted at a ScrollView, including a nested
 * card bound through ItemCardBinding. bind looks up the children in a fixed order and hands the
 * included card's subtree to ItemCardBinding.bind. It constructs the object only when everything
 * has resolved; the first failed lookup ends the walk and is reported by its resource name.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class FormBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final LoaderButton btnPrimary;
    @NonNull
    public final MaterialButton btnSecondary;
    @NonNull
    public final TextInputEditText etInput;
    /**
     * This field is not a view but the binding of the included card. bind builds it from the view
     * found under R.id.includeItemCard.
     */
    @NonNull
    public final ItemCardBinding includeItemCard;
    @NonNull
    public final TextInputLayout tilInput;

    private FormBinding(@NonNull ScrollView rootView, @NonNull LoaderButton btnPrimary, @NonNull MaterialButton btnSecondary, @NonNull TextInputEditText etInput, @NonNull ItemCardBinding includeItemCard, @NonNull TextInputLayout tilInput) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.etInput = etInput;
        this.includeItemCard = includeItemCard;
        this.tilInput = tilInput;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // As in the other bindings, i tracks the id being looked up so that the failure path can
        // name it.
        int i = R.id.btnPrimary;
        LoaderButton btnPrimary = (LoaderButton) ViewBindings.findChildViewById(rootView, i);
        if (btnPrimary != null) {
            i = R.id.btnSecondary;
            MaterialButton btnSecondary = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (btnSecondary != null) {
                i = R.id.etInput;
                TextInputEditText etInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                if (etInput != null) {
                    i = R.id.includeItemCard;
                    // The view is fetched as a plain View because it is passed to
                    // ItemCardBinding.bind rather than stored itself.
                    View includeItemCard = ViewBindings.findChildViewById(rootView, i);
                    if (includeItemCard != null) {
                        // ItemCardBinding.bind casts this view to LinearLayout and checks the
                        // card's own children. If one of them is missing, it throws from there
                        // with the card's id in the message, and tilInput is never looked up.
                        ItemCardBinding binding_includeItemCard = ItemCardBinding.bind(includeItemCard);
                        i = R.id.tilInput;
                        TextInputLayout tilInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                        if (tilInput != null) {
                            return new FormBinding((ScrollView) rootView, btnPrimary, btnSecondary, etInput, binding_includeItemCard, tilInput);
                        }
                    }
                }
            }
        }
        // Reached with i set to the id whose lookup returned null; the message carries that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
