package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import o2.a_2;
import o2.b_2;

public final class PairTextBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    private PairTextBinding(ConstraintLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * ScreenBinding also binds this as a nested section, so a missing child here surfaces from
     * that outer bind() with this ID.
     */
    public static PairTextBinding bind(View view) {
        int id = ViewIds.O0;
        TextView firstText = (TextView) b_2.a(view, id);
        if (firstText != null) {
            id = ViewIds.P0;
            TextView secondText = (TextView) b_2.a(view, id);
            if (secondText != null) {
                // The root must be a ConstraintLayout, and this is checked only after both texts
                // were found.
                return new PairTextBinding((ConstraintLayout) view, firstText, secondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
