package com.calnovex.questionnaire.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnovex.provider.R;

/** The views of fragment_survey_history_detail.xml (the answered questionnaire's history). */
public final class FragmentSurveyHistoryDetailBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout surveyEventContainer;
    public final TextView titleText;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final TextView footerText;

    private FragmentSurveyHistoryDetailBinding(View root) {
        rootView = (LinearLayout) root;
        surveyEventContainer = root.findViewById(R.id.surveyEventContainer);
        titleText = root.findViewById(R.id.historyTitleText);
        emptyText = root.findViewById(R.id.historyEmptyText);
        recyclerView = root.findViewById(R.id.historyRecyclerView);
        footerText = root.findViewById(R.id.historyFooterText);
    }

    public static FragmentSurveyHistoryDetailBinding bind(View view) {
        return new FragmentSurveyHistoryDetailBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
