/*
 * Hosts the clinical-content screens in a navigation graph and moves between them in response to
 * navigation states from the activity-scoped CtcViewModel. Each state is matched together with the
 * current destination, so a state causes a pop, a navigate or nothing depending on where the user
 * is. Most states pop the back stack at CTC_ROOT and move forward from CTC_LIST. Only CtcClosed
 * ends the activity, and fragments that share the same view model drive this routing by emitting
 * states.
 */
package com.calnovex.provider.ctc

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.nav.*
import com.calnovex.provider.R
import ctc.ChartNotesState
import ctc.ChipView
import app.ui.binding.CtcActivityBinding
import navigation.CtcType
import org.koin.androidx.viewmodel.ext.android.viewModel

class CtcActivity : BaseActivity(), Observer<NavState> {
    //region View Models
    private val navigator: NavController by lazy { Navigation.findNavController(this, R.id.NAV_HOST) }
    /**
     * Scoped to this activity, so fragments using activityViewModel receive this same instance and
     * its navigation state.
     */
    private val viewModel: CtcViewModel by viewModel()
    //endregion

    //region View Binding
    private lateinit var binding: CtcActivityBinding
    //endregion

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CtcActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(R.color.WHITE)
        // The activity is both lifecycle owner and observer, so states reach onChanged only while
        // it is at least started.
        viewModel.getNavState().observe(this, this)
    }
    /**
     * A state whose current destination matches none of a branch's cases is ignored, so a state
     * delivered again after navigation has already moved past CTC_LIST triggers nothing.
     */
    override fun onChanged(t: NavState) {
         when (t) {
             is MedicationNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         R.id.CTC_ROOT -> popBackStack()
                         R.id.CTC_LIST -> navigate(R.id.MEDICATION_LIST)
                     }
                 }
             }
             is HpiNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         R.id.CTC_ROOT -> popBackStack()
                         R.id.CTC_LIST -> navigate(R.id.CTC_ITEM)
                     }
                 }
             }
             is ChartNotesState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         R.id.CTC_ROOT -> popBackStack()
                         R.id.CTC_LIST -> navigate(R.id.CTC_ENTRY)
                     }
                 }
             }
             is CtcDismissed -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         // Both survey screens dismiss by popping, while from the list the same
                         // state opens the form instead.
                         R.id.SURVEY_SELECTION -> popBackStack()
                         R.id.SURVEY_CHART -> popBackStack()
                         R.id.CTC_LIST -> navigate(R.id.CTC_FORM)
                     }
                 }
             }
             is ChipView -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         R.id.CTC_ROOT -> popBackStack()
                         R.id.CTC_DETAIL -> navigate(R.id.HPI_FORM)
                     }
                 }
             }
             is QuestionnaireLoaded -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         // Unlike most branches, this one moves forward from CTC_DETAIL and pops
                         // from SUMMARY rather than CTC_ROOT.
                         R.id.CTC_DETAIL -> navigate(R.id.QUESTIONNAIRE_FORM)
                         R.id.SUMMARY -> popBackStack()
                     }
                 }
             }
             is OtherQuestionnaireSelectionNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         R.id.CTC_ROOT -> popBackStack()
                         R.id.SURVEY_SELECTION -> navigate(R.id.OTHER_QUESTIONNAIRE)
                     }
                 }
             }
             is EditCtcFromQuestionnaireListNavState -> {
                 // Navigates without checking the current destination, so it fires from whatever
                 // screen is showing.
                 navigator.navigate(R.id.QUESTIONNAIRE_LIST)
             }
             is CtcClosed -> {
                 // Closing ends the whole activity rather than stepping back through the graph.
                 finish()
             }
             is EditCtcNavState -> {
                 // The target is chosen by the state's content type rather than by the current
                 // screen, except for surveys, which also depend on whether questions or results
                 // are showing; types not listed fall to DEFAULT_CTC.
                 when (t.type) {
                     CtcType.CTC_HPI -> navigator.navigate(R.id.HPI)
                     CtcType.CTC_COMPLAINTS -> navigator.navigate(R.id.COMPLAINTS)
                     CtcType.CTC_MEDICATION -> navigator.navigate(R.id.MEDICATION)
                     CtcType.CTC_SURVEY -> {
                         with(navigator) {
                             when (currentDestination?.id) {
                                 R.id.SURVEY_QUESTIONS-> navigate(R.id.SURVEY_DETAIL)
                                 R.id.SURVEY_RESULTS -> navigate(R.id.SURVEY_RESULTS_DETAIL)
                             }
                         }
                     }
                     else -> navigator.navigate(R.id.DEFAULT_CTC)
                 }
             }
             is SummaryUpdateNavState -> {
                 with(navigator) {
                     when (currentDestination?.id) {
                         R.id.CTC_ROOT -> popBackStack()
                         R.id.CTC_LIST -> navigate(R.id.EDIT_CTC_QUESTIONNAIRE)
                     }
                 }
             }
             is CtcSurveySelectionState -> {
                 // Same pop-at-root and forward-from-list pattern, written without the
                 // with(navigator) scope.
                 when (navigator.currentDestination?.id) {
                     R.id.CTC_ROOT -> navigator.popBackStack()
                     R.id.CTC_LIST -> navigator.navigate(R.id.EDIT_CTC)
                 }
             }

         }
    }
    //endregion

    companion object
}
