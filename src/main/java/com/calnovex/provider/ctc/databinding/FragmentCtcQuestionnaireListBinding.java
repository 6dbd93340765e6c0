/*
 * Holds the questionnaire list screen's title, subtitle and RecyclerView. They are resolved once
 * in the constructor through RequiredViews.find against the root passed to bind.
 */
package com.calnovex.provider.ctc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_ctc_questionnaire_list (CtcQuestionnaireListFragment). */
public final class FragmentCtcQuestionnaireListBinding implements ViewBinding {
    /**
     * The root is kept as a plain View and never cast, so a root of any type is accepted.
     */
    private final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private FragmentCtcQuestionnaireListBinding(View rootView) {
        this.rootView = rootView;
        titleText = RequiredViews.find(rootView, R.id.titleText);
        subtitleText = RequiredViews.find(rootView, R.id.subtitleText);
        recyclerView = RequiredViews.find(rootView, R.id.recyclerView);
    }

    public static FragmentCtcQuestionnaireListBinding bind(View view) {
        return new FragmentCtcQuestionnaireListBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
