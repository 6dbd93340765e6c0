/*
 * Binds a ConstraintLayout holding two TextViews, a text and a history text. ScreenBinding binds
 * the child it finds under R.id.P through this class, so a missing text here also fails
 * ScreenBinding.bind.
 */
package app.binding;


import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class PairTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView text;
    public final TextView historyText;

    private PairTextBinding(ConstraintLayout rootView, TextView text, TextView historyText) {
        this.rootView = rootView;
        this.text = text;
        this.historyText = historyText;
    }

    /**
     * R.id.O0 is checked before R.id.P0, so when both are missing only R.id.O0 is reported.
     */
    public static PairTextBinding bind(View view) {
        int id = R.id.O0;
        TextView text = (TextView) ViewBindings.findChildViewById(view, id);
        if (text != null) {
            id = R.id.P0;
            TextView historyText = (TextView) ViewBindings.findChildViewById(view, id);
            if (historyText != null) {
                return new PairTextBinding((ConstraintLayout) view, text, historyText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
