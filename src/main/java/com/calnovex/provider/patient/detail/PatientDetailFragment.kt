/*
 * Shows one patient's summary as a list and turns taps on its rows into navigation. The
 * activity-scoped PatientDetailViewModel publishes a NavState. Loading and error states toggle
 * their views, while a PatientDetailNavState stores the patient in the shared store and fills the
 * AgendaAdapter. onItemClick picks an action from the row's type and, for some types, from the id
 * of the tapped child view. The face sheet, chart notes and front-desk questionnaire build their
 * intents from the shared store and the adapter's current items, and a return from the front desk
 * reloads the details.
 */
package com.calnovex.provider.patient.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.items.BucketItem
import app.dashboard.items.ConsiderationItem
import app.dashboard.items.CtcItem
import app.dashboard.items.DetailItem
import app.dashboard.items.QuestionnaireItem
import app.dashboard.items.QuickActionItem
import app.dashboard.items.ScheduleEventClickItem
import app.dashboard.items.ScheduleItem
import app.dashboard.items.SendQuestionnaireItem
import app.dashboard.items.StripItem
import app.dashboard.items.SurveyItem
import app.list.SelectionListener
import app.navstate.ErrorNavState
import app.navstate.LoadingNavState
import app.navstate.NavState
import app.navstate.PatientDetailNavState
import app.navstate.PatientDetailViewModel
import app.navstate.ScheduleEventNavState
import app.provider.DateFormatter
import app.ui.results.AgendaAdapter
import com.calnovex.provider.R
import navigation.CtcType
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.ViewUtils

/**
 * The patient detail graph's start destination: the patient's summary list (AgendaAdapter over
 * PatientDetailNavState's items). Each row's tap goes to PatientDetailViewModel's navigation or to
 * the Navigator's intents; the face sheet is a toolbar action.
 */
class PatientDetailFragment : Fragment(), SelectionListener {

    /**
     * Activity-scoped, so its state and sharedStore outlive this fragment's view and are the same
     * object for every fragment of the activity that asks for it.
     */
    private val viewModel: PatientDetailViewModel by activityViewModel()

    private val formatter: DateFormatter by inject()

    private val navigator: Navigator by inject()

    /**
     * Lazy, so one adapter is created per fragment and kept across view recreation; the fragment
     * is its listener, so row taps arrive in onItemClick.
     */
    private val adapter by lazy { AgendaAdapter(formatter).also { it.listener = this } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_patient_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.patientDetailList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PatientDetailFragment.adapter
        }
        // The view is passed along so onNavState can find the progress and error views each time
        // the state changes.
        viewModel.state.observe(viewLifecycleOwner) { onNavState(view, it) }
        // Bound to viewLifecycleOwner at RESUMED, so the face-sheet item is in the menu only while
        // this view is resumed and is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.patient_detail, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items leaves them to the activity's other menu
                // handlers.
                if (menuItem.itemId != R.id.actionFaceSheet) return false
                openFaceSheet()
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun onNavState(view: View, state: NavState?) {
        // Both checks compare by equality with LoadingNavState and ErrorNavState, so any other
        // state, including null, hides both views.
        ViewUtils.setVisible(view.findViewById(R.id.patientDetailProgress), state == LoadingNavState)
        ViewUtils.setVisible(view.findViewById(R.id.patientDetailError), state == ErrorNavState)
        if (state is PatientDetailNavState) {
            // The patient is saved before the list updates, so openFaceSheet can later read its
            // full name from the store.
            viewModel.sharedStore.patient = state.patientDetail.patient
            adapter.setItems(state.detailItems)
        }
    }

    override fun onItemClick(item: Any?, position: Int, view: View?) {
        // Items that are not DetailItem are ignored.
        val row = (item as? DetailItem)?.patientDetail ?: return
        when (row) {
            is ScheduleItem -> when (view?.id) {
                R.id.F0 -> viewModel.navigateToSurvey(row.scheduleId)
                R.id.v -> openFrontDeskQuestionnaire(row)
                else -> viewModel.navigateToScheduleItem(row)
            }
            is ConsiderationItem -> viewModel.navigateToRecommendation(row.recommendation)
            is QuestionnaireItem -> viewModel.openQuestionnaire(
                row.qnnaireId.orEmpty(), row.eventId, row.name, false, row.docName, row.completed
            )
            is SurveyItem -> when (view?.id) {
                R.id.y -> viewModel.navigateToNote(row.contentId)
                else -> viewModel.navigateToPrevious()
            }
            is StripItem -> when (row.type) {
                // Only the SURVEY strip acts; other strip types do nothing.
                StripItem.ItemType.SURVEY -> openChartNotes()
                else -> Unit
            }
            is SendQuestionnaireItem -> viewModel.navigateToDetail()
            is ScheduleEventClickItem -> viewModel.state.value?.let { viewModel.setState(ScheduleEventNavState(viewModel.sharedStore, it)) }
            is CtcItem -> navigator.openCtc(requireContext(), row.patientId, row.doctor, when (row.name) {
                R.string.HPI_TITLE -> CtcType.CTC_HPI
                R.string.CHIEF_COMPLAINTS_TITLE -> CtcType.CTC_COMPLAINTS
                else -> CtcType.CTC_MEDICATION
            })
            is QuickActionItem -> when (view?.id) {
                R.id.c0 -> openFaceSheet()
                else -> viewModel.navigateToNote(null)
            }
        }
    }

    /** The chart notes of the patient's questionnaires, by bucket (the chart icon of the survey strip). */
    private fun openChartNotes() {
        val store = viewModel.sharedStore
        // The chart-note list reads the bucket rows and their questionnaire rows
        val rows = adapter.items.filter { it.patientDetail is BucketItem || it.patientDetail is QuestionnaireItem }
        // ArrayList<Parcelable>(rows) compiles only because DetailItem is Parcelable, which lets
        // the rows travel inside the intent.
        navigator.openCtcWithQuestionnaires(
            requireContext(), store.patientId.orEmpty(), store.doctor, CtcType.CTC_QUESTIONNAIRE,
            ArrayList<Parcelable>(rows)
        )
    }

    private fun openFaceSheet() {
        val store = viewModel.sharedStore
        // Schedule ids come from the rows currently in the adapter, in list order.
        val schedules = adapter.items.map { it.patientDetail }.filterIsInstance<ScheduleItem>()
        navigator.openPatientFacesheet(
            requireContext(), store.providerId.orEmpty(), store.patientId.orEmpty(),
            store.patient?.fullName, schedules.map { it.scheduleId }, store.doctor?.name
        )
    }

    /** The summary is read again when the front desk returns. */
    private val frontDeskLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs whatever the result code is, so a cancelled front-desk session also reloads the
        // summary.
        viewModel.loadPatientDetails(true)
    }

    /** Takes the schedule's first unanswered questionnaire with the patient at the front desk. */
    private fun openFrontDeskQuestionnaire(schedule: ScheduleItem) {
        val store = viewModel.sharedStore
        // An event qualifies when its type starts with "questionnaire:" and completed is null or
        // not positive; e.g. type "questionnaire:intake" with completed 0 is taken and "intake" is
        // passed on. With no such event nothing is launched.
        val event = schedule.events?.firstOrNull {
            it.type.startsWith("questionnaire:") && (it.completed ?: 0L) <= 0L
        } ?: return
        frontDeskLauncher.launch(
            navigator.createSurveyHomeIntent(
                requireContext(), store.patientId.orEmpty(), schedule.patientName, store.providerId.orEmpty(),
                event.type.substringAfter(":"), store.doctor?.profile.orEmpty(), event.id, event.handoffToken
            )
        )
    }
}
