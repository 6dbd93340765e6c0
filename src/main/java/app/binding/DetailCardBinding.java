/*
 * Binds a card layout with a ConstraintLayout root, four text views and three image views. bind
 * checks the seven children one at a time in declaration order and nests each next lookup inside
 * the previous null check, so construction happens only when every child exists. Otherwise the ID
 * of the first absent child is turned into its resource name for the NullPointerException message.
 */
package app.binding;


import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView emailTv;
    public final MaterialTextView phoneTv;
    public final AppCompatImageView icon;
    public final MaterialTextView date;
    public final AppCompatImageView status;
    public final MaterialTextView apptTv;
    public final AppCompatImageView qnnaireStatusIv;

    private DetailCardBinding(ConstraintLayout rootView, MaterialTextView emailTv, MaterialTextView phoneTv, AppCompatImageView icon, MaterialTextView date, AppCompatImageView status, MaterialTextView apptTv, AppCompatImageView qnnaireStatusIv) {
        this.rootView = rootView;
        this.emailTv = emailTv;
        this.phoneTv = phoneTv;
        this.icon = icon;
        this.date = date;
        this.status = status;
        this.apptTv = apptTv;
        this.qnnaireStatusIv = qnnaireStatusIv;
    }

    /**
     * view must be the card's ConstraintLayout root. Because id moves forward before each lookup,
     * a card lacking both the date and the status reports only R.id.d0, the one checked first.
     */
    public static DetailCardBinding bind(View view) {
        int id = R.id.p;
        MaterialTextView emailTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        if (emailTv != null) {
            id = R.id.M;
            MaterialTextView phoneTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (phoneTv != null) {
                id = R.id.N;
                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.d0;
                    MaterialTextView date = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (date != null) {
                        id = R.id.i0;
                        AppCompatImageView status = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (status != null) {
                            id = R.id.n0;
                            MaterialTextView apptTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                            if (apptTv != null) {
                                id = R.id.r0;
                                AppCompatImageView qnnaireStatusIv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (qnnaireStatusIv != null) {
                                    // All children are found at this point; the root cast is the
                                    // last step that can fail.
                                    return new DetailCardBinding((ConstraintLayout) view, emailTv, phoneTv, icon, date, status, apptTv, qnnaireStatusIv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the int ID to its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view given to bind, cast to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
