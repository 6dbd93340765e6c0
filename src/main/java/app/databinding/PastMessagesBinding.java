/*
 * Inflates the past-messages layout, or wraps one already inflated. It finds the close button, the
 * submit LoaderButton, the select-all toggle text and the RecyclerView, and holds them with the
 * LinearLayout root. inflate never attaches during inflation; when attachToParent is true it adds
 * the root to parent afterwards. bind checks the four views in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;

/** Binding of past_messages.xml: the past-messages sheet with its list, select-all toggle and buttons. */
public final class PastMessagesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final LoaderButton submitButton;
    public final TextView toggleAllText;
    /**
     * The binding only finds the RecyclerView; no adapter or layout manager is set on it here.
     */
    public final RecyclerView recyclerView;

    private PastMessagesBinding(LinearLayout rootView, ImageView closeButton, LoaderButton submitButton,
                                TextView toggleAllText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.toggleAllText = toggleAllText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PastMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the call returns the layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.past_messages, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PastMessagesBinding bind(@NonNull View rootView) {
        int id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.submitButton;
            LoaderButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = R.id.toggleAllText;
                TextView toggleAllText = ViewBindings.findChildViewById(rootView, id);
                if (toggleAllText != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The sheet's root must be a LinearLayout, or this cast throws.
                        return new PastMessagesBinding((LinearLayout) rootView, closeButton, submitButton, toggleAllText, recyclerView);
                    }
                }
            }
        }
        // id is the last id tried, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
