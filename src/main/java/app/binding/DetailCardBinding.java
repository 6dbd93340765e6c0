package app.binding;

import app.navstate.ViewIds;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import o2.a_2;
import o2.b_2;

public final class DetailCardBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final AppCompatImageView icon;
    public final MaterialTextView date;
    public final AppCompatImageView status;
    public final MaterialTextView price;
    public final AppCompatImageView arrow;

    private DetailCardBinding(ConstraintLayout rootView, MaterialTextView title, MaterialTextView subtitle, AppCompatImageView icon, MaterialTextView date, AppCompatImageView status, MaterialTextView price, AppCompatImageView arrow) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.date = date;
        this.status = status;
        this.price = price;
        this.arrow = arrow;
    }

    /**
     * Children are looked up in a fixed order, and the first null result ends the chain. If
     * several views are missing, only the earliest is reported.
     */
    public static DetailCardBinding bind(View view) {
        // id is reassigned before every lookup so that the exception below names the view that
        // failed.
        int id = ViewIds.p;
        MaterialTextView title = (MaterialTextView) b_2.a(view, id);
        if (title != null) {
            id = ViewIds.M;
            MaterialTextView subtitle = (MaterialTextView) b_2.a(view, id);
            if (subtitle != null) {
                id = ViewIds.N;
                AppCompatImageView icon = (AppCompatImageView) b_2.a(view, id);
                if (icon != null) {
                    id = ViewIds.d0;
                    MaterialTextView date = (MaterialTextView) b_2.a(view, id);
                    if (date != null) {
                        id = ViewIds.i0;
                        AppCompatImageView status = (AppCompatImageView) b_2.a(view, id);
                        if (status != null) {
                            id = ViewIds.n0;
                            MaterialTextView price = (MaterialTextView) b_2.a(view, id);
                            if (price != null) {
                                id = ViewIds.r0;
                                AppCompatImageView arrow = (AppCompatImageView) b_2.a(view, id);
                                if (arrow != null) {
                                    // The root cast throws ClassCastException unless the view is a
                                    // ConstraintLayout. It runs only after all seven children were
                                    // found.
                                    return new DetailCardBinding((ConstraintLayout) view, title, subtitle, icon, date, status, price, arrow);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, and
        // that replaces this message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
