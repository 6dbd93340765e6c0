/*
 * Inflates the questionnaire selection layout and resolves three text views, a copy button and a
 * save button through RequiredViews.find. The inflated root is kept as the binding's root.
 */
package com.calnovex.provider.ctc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of fragment_other_questionnaire_selection (OtherQuestionnaireSelectionFragment). */
public final class FragmentOtherQuestionnaireSelectionBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView chartingText;
    public final Button copyButton;
    public final View saveButton;

    private FragmentOtherQuestionnaireSelectionBinding(View rootView) {
        this.rootView = rootView;
        titleText = RequiredViews.find(rootView, R.id.titleText);
        subtitleText = RequiredViews.find(rootView, R.id.subtitleText);
        chartingText = RequiredViews.find(rootView, R.id.chartingText);
        copyButton = RequiredViews.find(rootView, R.id.copyButton);
        saveButton = RequiredViews.find(rootView, R.id.saveButton);
    }

    public static FragmentOtherQuestionnaireSelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached and without
        // layout params from its XML. The caller must attach it to a container.
        return new FragmentOtherQuestionnaireSelectionBinding(inflater.inflate(R.layout.fragment_other_questionnaire_selection, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
