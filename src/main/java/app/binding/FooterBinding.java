/*
 * Binds a ConstraintLayout footer with five text children: message, face sheet, ticket count,
 * survey and pending survey count. bind looks them up in that order and builds the binding only if
 * every one is present, otherwise it throws a NullPointerException naming the first ID that came
 * back null.
 */
package app.binding;


import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FooterBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView messageTv;
    public final MaterialTextView faceSheetTv;
    public final TextView ticketCountTv;
    public final MaterialTextView surveyTv;
    public final MaterialTextView pendingSurveyCountTv;

    private FooterBinding(ConstraintLayout rootView, MaterialTextView messageTv, MaterialTextView faceSheetTv, TextView ticketCountTv, MaterialTextView surveyTv, MaterialTextView pendingSurveyCountTv) {
        this.rootView = rootView;
        this.messageTv = messageTv;
        this.faceSheetTv = faceSheetTv;
        this.ticketCountTv = ticketCountTv;
        this.surveyTv = surveyTv;
        this.pendingSurveyCountTv = pendingSurveyCountTv;
    }

    /**
     * view must be the footer's root. If the survey text and the count beside it are both absent,
     * only R.id.J0 is named, since lookups stop at the first miss.
     */
    public static FooterBinding bind(View view) {
        int id = R.id.S;
        MaterialTextView messageTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        if (messageTv != null) {
            id = R.id.c0;
            MaterialTextView faceSheetTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (faceSheetTv != null) {
                id = R.id.j0;
                // Typed as plain TextView, so any TextView subclass, including MaterialTextView,
                // passes this cast.
                TextView ticketCountTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (ticketCountTv != null) {
                    id = R.id.J0;
                    MaterialTextView surveyTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (surveyTv != null) {
                        id = R.id.M0;
                        MaterialTextView pendingSurveyCountTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (pendingSurveyCountTv != null) {
                            return new FooterBinding((ConstraintLayout) view, messageTv, faceSheetTv, ticketCountTv, surveyTv, pendingSurveyCountTv);
                        }
                    }
                }
            }
        }
        // id holds the last attempted ID here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
