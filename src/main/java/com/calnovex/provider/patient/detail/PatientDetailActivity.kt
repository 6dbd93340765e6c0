/*
 * Hosts the patient-detail navigation graph and turns each NavState emitted by
 * PatientDetailViewModel into a NavController move: navigate forward, pop back, or log when the
 * current destination does not match the state. The view model is created from intent extras
 * packed into a PatientDetailStore. onCreate wires the state observer and the signal observers,
 * starts the first load, then takes the NavController. Its destination-changed listener feeds back
 * into the view model, so leaving a questionnaire history restores the state that opened it.
 * Scheduling an event runs in another activity, and a successful result reloads the patient
 * details.
 */
package com.calnovex.provider.patient.detail

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.QnnaireProgress
import com.calnovex.provider.models.Schedule
import com.calnovex.questionnaire.core.detail.history.HistoryDetailLoaded
import app.binding.FragmentContainerBinding
import app.logging.AppLog
import navigation.Navigator
import app.navstate.ConsiderationNavState
import app.navstate.NavState
import app.navstate.PatientDetailNavState
import app.navstate.PatientDetailStore
import app.navstate.PatientDetailViewModel
import app.navstate.PendingSurveyNavState
import app.navstate.QuestionnaireHistoryNavState
import app.navstate.RemindNowNavState
import app.navstate.ScheduleDetailNavState
import app.navstate.ScheduleEventNavState
import app.navstate.SelectQuestionnaireNavState
import app.navstate.SendQuestionnaireNavState
import app.navstate.SingleSurveyResponseNavState
import app.navstate.SurveyResponsesNavState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.questionnaire.answer.QnnaireUseCase
import app.ui.snackbar.showSnackbar
import app.util.ToastUtils

class PatientDetailActivity : BaseActivity(), Observer<NavState?> {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentContainerBinding.inflate(layoutInflater) }

    /**
     * Assigned at the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * Receives the history details that addHistoryEntry forwards from
     * viewModel.questionnaireLiveData.
     */
    private val questionnaireViewModel: QnnaireUseCase by viewModel()

    /**
     * Null while the graph has no current destination; every when below then falls to its else or
     * no-op branch.
     */
    private fun getCurrentDestinationId(): Int? {
        return navController.currentDestination?.id
    }

    private fun logUnexpectedDestination(state: NavState) {
        // The simple class name identifies which NavState arrived at a destination that has no
        // route for it.
        AppLog.log(
            "Unexpected current destination: %s," + "for state %s",
            navController.currentDestination?.toString(), state::class.java.simpleName
        )
    }

    /**
     * This lambda runs only when Koin first creates the view model, so the extras are read once
     * per view model, not on each recreation of the activity.
     */
    private val viewModel: PatientDetailViewModel by viewModel {
        val provider = intent?.getParcelableExtra<Doctor>("provider")
        val patientId = intent?.getStringExtra("patient_id")
        val providerId = provider?.provider
        // A missing extra yields 0L, so the store cannot tell "no next schedule" from a stored
        // zero.
        val nextScheduleDate = intent?.getLongExtra(
            "next_schedule_key",
            0L
        )
        // The status travels as an enum ordinal; a missing extra or a null intent falls back to
        // NA's ordinal, which maps back to NA.
        val qnnaireProgress =
            QnnaireProgress.QnnaireStatus.values()[intent?.getIntExtra(
                "qnnaire_progress_key",
                QnnaireProgress.QnnaireStatus.NA.ordinal
            ) ?: QnnaireProgress.QnnaireStatus.NA.ordinal]

        parametersOf(
            PatientDetailStore(
                doctor = provider,
                patientId = patientId,
                providerId = providerId,
                nextSchedule = nextScheduleDate,
                qnnaireStatus = qnnaireProgress
            )
        )
    }

    override fun onChanged(value: NavState?) {
        when (value) {
            is PatientDetailNavState -> {
                // The title is reset first, so returning to patient detail from a titled screen
                // such as consideration restores it.
                title = getString(R.string.patientDetailTitle)
                val currentId = getCurrentDestinationId()
                // Each listed child screen sits directly above patient detail, so one pop returns
                // to it.
                if (currentId == R.id.scheduleDetailFragment
                    || currentId == R.id.surveyListFragment
                    || currentId == R.id.surveyResponsesFragment
                    || currentId == R.id.singleSurveyResponseFragment
                    || currentId == R.id.questionnaireDetailFragment
                    || currentId == R.id.considerationFragment
                    || currentId == R.id.remindNowFragment)
                    navController.popBackStack()

                // Checked after the first block, against the destination that may have just
                // changed; preview and send are not in the first list, so only this block pops
                // them.
                if (navController.currentDestination?.id == R.id.questionnairePreviewFragment ||
                    navController.currentDestination?.id == R.id.sendQuestionnaireFragment
                ) {
                    // A null shouldRefresh skips the reload; otherwise its value is passed on as
                    // the refresh flag.
                    value.shouldRefresh?.let { refresh ->
                        viewModel.loadPatientDetails(refresh)
                    }
                    navController.popBackStack()
                }

            }

            is QuestionnaireHistoryNavState -> {
                // The detail load starts before the destination check, so it runs even when the
                // navigation itself is rejected and only logged.
                viewModel.loadQuestionnaireDetail(value)
                // Each action id is declared from one source screen, so the action is picked by
                // where the user is now.
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        navController.navigate(R.id.actionPatientDetailToQuestionnaireHistory)
                    }

                    R.id.surveyResponsesFragment, R.id.singleSurveyResponseFragment -> {
                        navController.navigate(R.id.actionSurveyResponsesToQuestionnaireHistory)
                    }

                    R.id.questionnaireDetailFragment -> {
                        navController.navigate(R.id.actionQuestionnaireDetailToQuestionnaireHistory)

                    }

                    else -> {
                        logUnexpectedDestination(value)
                    }
                }
            }

            is RemindNowNavState -> {
                // The reminder form opens from patient detail, the survey list or schedule detail;
                // any other destination is only logged.
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        navController.navigate(R.id.actionPatientDetailToRemindNow)
                    }

                    R.id.surveyListFragment -> {
                        navController.navigate(R.id.actionSurveyListToRemindNow)
                    }

                    R.id.scheduleDetailFragment -> {
                        navController.navigate(R.id.actionScheduleDetailToRemindNow)
                    }

                    else -> logUnexpectedDestination(value)
                }
            }

            is SelectQuestionnaireNavState ->
                if (navController.currentDestination?.id == R.id.selectQuestionnaireFragment) {
                    // The same state toggles the selector: received while it is open it closes it,
                    // otherwise it opens it.
                    navController.popBackStack()
                } else {
                    navController.navigate(R.id.actionToSelectQuestionnaire)
                }

            is ScheduleDetailNavState -> {
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        navController.navigate(R.id.actionPatientDetailToScheduleDetail)
                    }

                    // Receiving this state while on schedule detail, its reminder form or survey
                    // responses means going back, so it pops instead of navigating.
                    R.id.scheduleDetailFragment, R.id.remindNowFragment -> {
                        navController.popBackStack()
                    }

                    R.id.surveyResponsesFragment -> {
                        navController.popBackStack()
                    }

                    else -> {
                        // Unlike the other branches, this log names neither the destination nor
                        // the state.
                        AppLog.log("Wrong Navigation attempt")
                    }
                }
            }

            is ConsiderationNavState -> {
                // The title changes before the destination check, so it changes even when the
                // navigation is refused.
                title = getString(R.string.considerationTitle)
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        // The recommendation id is passed as a Safe Args argument, so the
                        // consideration screen gets it from its arguments, not from the store.
                        navController.navigate(
                            PatientDetailFragmentDirections.actionToConsiderationFragment(
                                value.recommendation.id
                            )
                        )
                    }

                    else -> {
                        AppLog.log("Wrong Navigation attempt")
                    }
                }
            }

            is SendQuestionnaireNavState -> {
                // Sending is reachable only from the preview; the state is ignored anywhere else.
                if (navController.currentDestination?.id == R.id.questionnairePreviewFragment) {
                    navController.navigate(R.id.actionToSendQuestionnaire)
                } else {
                    AppLog.log("Wrong State")
                }
            }

            is SurveyResponsesNavState -> {
                // From patient detail this opens the list; from the list or one of its single
                // responses it pops once, one level back.
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        navController.navigate(R.id.actionPatientDetailToSurveyResponses)
                    }

                    R.id.surveyResponsesFragment, R.id.singleSurveyResponseFragment -> {
                        navController.popBackStack()
                    }

                    else -> {
                        AppLog.log("Unexpected current destination: ${navController.currentDestination?.toString()} ")
                    }
                }
            }

            is SingleSurveyResponseNavState -> {
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        navController.navigate(R.id.actionPatientDetailToSingleSurveyResponse)
                    }

                    R.id.questionnaireDetailFragment -> {
                        navController.navigate(R.id.actionQuestionnaireDetailToSingleSurveyResponse)
                    }

                    // A survey with several responses lists them (SurveyResponsesFragment.openSurvey)
                    R.id.surveyResponsesFragment -> {
                        // Navigates by destination id rather than by an action, so no action-level
                        // options are applied.
                        navController.navigate(R.id.singleSurveyResponseFragment)
                    }

                    R.id.singleSurveyResponseFragment -> {
                        // Already showing a single response, the same state means going back, one
                        // pop.
                        navController.popBackStack()
                    }


                    R.id.surveyListFragment -> {
                        navController.navigate(R.id.actionSurveyListToSingleSurveyResponse)
                    }

                    else -> {
                        logUnexpectedDestination(value)
                    }
                }
            }

            is PendingSurveyNavState -> {
                // Only patient detail opens the pending survey; other destinations drop the state
                // without logging.
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        // Null store fields become empty strings, so the directions always get
                        // non-null arguments.
                        val pId = value.sharedStore.patientId.orEmpty()
                        val providerId = value.sharedStore.providerId.orEmpty()
                        val profile = value.sharedStore.doctor?.profile.orEmpty()
                        navController.navigate(
                            PatientDetailFragmentDirections.actionToEventSurveyFragment(
                                profile,
                                pId,
                                providerId
                            )
                        )
                    }
                }
            }

            is ScheduleEventNavState -> {
                // Scheduling is a separate activity, not a graph destination; its result comes
                // back through scheduleLauncher.
                when (getCurrentDestinationId()) {
                    R.id.patientDetailFragment -> {
                        scheduleLauncher.launch(
                            intentProvider.scheduleEventIntent(
                                this,
                                value.sharedStore.patientId.orEmpty(),
                                providerId = value.sharedStore.providerId.orEmpty(),
                                profileId = value.sharedStore.doctor?.profile.orEmpty(),
                                patientName = value.sharedStore.patient?.fullName.orEmpty()
                            )
                        )
                    }
                }
            }

            // Loading, error and summary states stay on the current screen.
            else -> Unit
        }
    }

    /**
     * The emitted value is ignored; each refreshSignal emission forces a reload with refresh set
     * to true.
     */
    private fun setLoading(value: Unit?) {
        viewModel.loadPatientDetails(true)
    }

    private fun addHistoryEntry(value: HistoryDetailLoaded?) {
        // A null emission is skipped, so the questionnaire use case never receives null.
        if (value == null) return
        questionnaireViewModel.setHistoryDetail(
            value.run {
                // Builds a new HistoryDetailLoaded from the same fields rather than passing the
                // received instance on.
                HistoryDetailLoaded(event, content, surveyTitle, doctorName, finishOnClose, details)
            }
        )
    }

    private fun showScrollMessage(value: Unit?) {
        // Snackbars are anchored on the binding root, which is the content view set in onCreate.
        getString(R.string.scrollMessage).showSnackbar(binding.root)
    }

    private fun showDismissMessage(value: Unit?) {
        getString(R.string.dismissMessage).showSnackbar(binding.root)
    }

    /**
     * Injected lazily; first resolved when a ScheduleEventNavState launches the schedule screen.
     */
    private val intentProvider: Navigator by inject()

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val scheduleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            //refresh list
            val schedules =
                result.data?.getParcelableArrayListExtra<Schedule>("schedule")
            // Reloads with the id of the first returned schedule; with no data or an empty list
            // the id is null.
            viewModel.loadPatientDetails(true, schedules?.firstOrNull()?.id)
            ToastUtils.showToast("Event Scheduled", this)
        }
    }

    // Going back to a screen that opened the questionnaire history restores the state it came from
    private fun handleDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        args: Bundle?,
    ) {
        // Keyed on where navigation landed, not on the current state, which is then checked to be
        // a history state.
        when (getCurrentDestinationId()) {
            // From a history that survey responses opened, back goes past the survey list as well
            // (as SurveyResponsesFragment.handleBackPress does), to the state before it.
            R.id.surveyResponsesFragment -> {
                (viewModel.state.value as? QuestionnaireHistoryNavState)?.let {
                    // Example: a history whose prevState is a SurveyResponsesNavState whose own
                    // prevState is a PatientDetailNavState sets PatientDetailNavState; any other
                    // prevState is set as it is.
                    viewModel.setState((it.prevState as? SurveyResponsesNavState)?.prevState ?: it.prevState)
                }
            }

            R.id.patientDetailFragment -> {
                (viewModel.state.value as? QuestionnaireHistoryNavState)?.let {
                    // Back on patient detail from a history, the state that opened the history is
                    // set again.
                    viewModel.setState(it.prevState)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        title = getString(R.string.patientDetailTitle)

        // LiveData delivers only once the activity is started, so navController is assigned below
        // before the first state reaches onChanged.
        viewModel.state.observe(this, this)
        viewModel.dismissSignal.observe(this, ::showDismissMessage)
        viewModel.scrollSignal.observe(this, ::showScrollMessage)
        // Any refresh signal reloads the patient details through setLoading.
        viewModel.refreshSignal.observe(this, ::setLoading)
        viewModel.questionnaireLiveData.observe(this, ::addHistoryEntry)

        // The first load passes false, unlike the refresh paths, which pass true.
        viewModel.loadPatientDetails(false)

        val navFragment =
            supportFragmentManager.findFragmentById(R.id.e0) as NavHostFragment
        // The graph's controller comes from the hosting fragment, so it has to be read after
        // setContentView has inflated that container.
        navController = navFragment.navController
        // Without this listener, backing out of a questionnaire history would leave the view model
        // in the history state.
        navController.addOnDestinationChangedListener(::handleDestinationChanged)
    }

}
