package com.calnovex.provider.ctc

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.nav.*
import ctc.ChartNotesState
import ctc.ChipView
import app.ui.binding.CtcActivityBinding
import navigation.CtcType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Turns each NavState from the view model into a move on the nav host. Most states act only from
 * specific destinations; elsewhere they do nothing.
 */
class CtcActivity : BaseActivity(), Observer<NavState> {
    //region View Models
    private val navigator: NavController by lazy { Navigation.findNavController(this, ViewIds.NAV_HOST) }
    private val viewModel: CtcViewModel by viewModel()
    //endregion

    //region View Binding
    private lateinit var binding: CtcActivityBinding
    //endregion

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before navigator is first read, because the lazy lookup
        // finds the nav host inside this layout.
        binding = CtcActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(ColorResources.WHITE)
        // Observing with the activity as owner means navigation only happens while it is at least
        // started.
        viewModel.getNavState().observe(this, this)
    }
    override fun onChanged(t: NavState) {
         // When currentDestination is null or not listed, a state is silently ignored. CTC_ROOT
         // usually pops instead of moving forward.
         when (t) {
             is MedicationNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         ViewIds.CTC_ROOT -> popBackStack()
                         ViewIds.CTC_LIST -> navigate(ViewIds.MEDICATION_LIST)
                     }
                 }
             }
             is HpiNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         ViewIds.CTC_ROOT -> popBackStack()
                         ViewIds.CTC_LIST -> navigate(ViewIds.CTC_ITEM)
                     }
                 }
             }
             is ChartNotesState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         ViewIds.CTC_ROOT -> popBackStack()
                         ViewIds.CTC_LIST -> navigate(ViewIds.CTC_ENTRY)
                     }
                 }
             }
             is CtcDismissed -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         // Both survey screens handle dismissal the same way, by returning to the
                         // previous destination.
                         ViewIds.SURVEY_SELECTION -> popBackStack()
                         ViewIds.SURVEY_CHART -> popBackStack()
                         ViewIds.CTC_LIST -> navigate(ViewIds.CTC_FORM)
                     }
                 }
             }
             is ChipView -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         ViewIds.CTC_ROOT -> popBackStack()
                         ViewIds.CTC_DETAIL -> navigate(ViewIds.HPI_FORM)
                     }
                 }
             }
             is QuestionnaireLoaded -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         // QuestionnaireLoaded has no CTC_ROOT case, unlike most states.
                         ViewIds.CTC_DETAIL -> navigate(ViewIds.QUESTIONNAIRE_FORM)
                         ViewIds.SUMMARY -> popBackStack()
                     }
                 }
             }
             is OtherQuestionnaireSelectionNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         ViewIds.CTC_ROOT -> popBackStack()
                         ViewIds.SURVEY_SELECTION -> navigate(ViewIds.OTHER_QUESTIONNAIRE)
                     }
                 }
             }
             is EditCtcFromQuestionnaireListNavState -> {
                 // Unlike the other states, this navigates no matter what the current destination
                 // is.
                 navigator.navigate(ViewIds.QUESTIONNAIRE_LIST)
             }
             is CtcClosed -> {
                 finish()
             }
             is EditCtcNavState -> {
                 // CTC_SURVEY only moves from the questions or results screen. Any type not listed
                 // here falls back to DEFAULT_CTC.
                 when (t.type) {
                     CtcType.CTC_HPI -> navigator.navigate(ViewIds.HPI)
                     CtcType.CTC_COMPLAINTS -> navigator.navigate(ViewIds.COMPLAINTS)
                     CtcType.CTC_MEDICATION -> navigator.navigate(ViewIds.MEDICATION)
                     CtcType.CTC_SURVEY -> {
                         with(navigator) {
                             when (currentDestination?.id) {
                                 ViewIds.SURVEY_QUESTIONS-> navigate(ViewIds.SURVEY_DETAIL)
                                 ViewIds.SURVEY_RESULTS -> navigate(ViewIds.SURVEY_RESULTS_DETAIL)
                             }
                         }
                     }
                     else -> navigator.navigate(ViewIds.DEFAULT_CTC)
                 }
             }
             is SummaryUpdateNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         ViewIds.CTC_ROOT -> popBackStack()
                         ViewIds.CTC_LIST -> navigate(ViewIds.EDIT_CTC_QUESTIONNAIRE)
                     }
                 }
             }
             is CtcSurveySelectionState -> {
                 when (navigator.currentDestination?.id) {
                     ViewIds.CTC_ROOT -> navigator.popBackStack()
                     ViewIds.CTC_LIST -> navigator.navigate(ViewIds.EDIT_CTC)
                 }
             }

         }
    }
    //endregion

    companion object
}
