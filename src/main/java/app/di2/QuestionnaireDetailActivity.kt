package app.di2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.questionnaire.builder.BaseQuestionnaireActivity
import app.questionnaire.builder.QuestionnaireNavigator
import com.calnovex.models.questionnaire.QnnaireEvent
import databinding.QuestionnaireDetailBinding

/**
 * Base activity that hosts the questionnaire navigation graph. Subclasses handle survey item
 * selection, thanks steps and survey completion.
 */
abstract class QuestionnaireDetailActivity : BaseQuestionnaireActivity() {

    /** The NavController for navigating between survey fragments. */
    open val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(NavRes.navHost) as NavHostFragment).navController
    }

    /** Binding for the activity's root layout. */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { QuestionnaireDetailBinding.inflate(layoutInflater) }


    /** The patient ID passed via intent. */
    val patientId: String? by lazy { intent.getStringExtra("survey_patient_id") }

    /** The profile ID passed via intent. */
    val profileId: String? by lazy { intent.getStringExtra("survey_profile_id") }

    /** The provider ID passed via intent. */
    val providerId: String? by lazy { intent.getStringExtra("survey_provider_id") }


    /** Navigator that drives the survey screens and reports back to this activity. */
    open val navigator: QuestionnaireNavigator  by lazy {
        // Created on first access, which must come after setContentView: navController finds the
        // nav host in the inflated layout, and the cast to NavHostFragment fails if it is missing.
        QuestionnaireNavigator(
            navController = navController,
            onQuestionnaireFinished = { onSurveyFinished(it) },
            addSurveyThanks = { handleThanks(it) },
            handleAppointment = true,
            callback = "DoctorPlan",
            preferLocalVideoCall = false,
            onItemSelected = { event, allcontent, currentQuestionEventId -> handleSurveyItemSelected(event = event, allContent = allcontent, currentQuestionEventId = currentQuestionEventId) }
        )
    }

    /**
     * Null when the graph has no current destination.
     */
    fun getSurveyItemId(): Int? = navController.currentDestination?.id
    /**
     * Handles a selected survey item.
     *
     * @param event The selected event.
     * @param allContent All survey content.
     * @param currentQuestionEventId The event ID of the current question.
     */
    abstract fun dispatchSurveyItem(
        event: QnnaireEvent<Any>,
        allContent: Map<*, *>,
        currentQuestionEventId: Int
    )
    open fun handleSurveyItemSelected(
        event: QnnaireEvent<Any>,
        allContent: Map<*, *>,
        currentQuestionEventId: Int
    ) {
        dispatchSurveyItem(event, allContent, currentQuestionEventId)
    }

    /**
     * Called when the survey is completed.
     */
    abstract fun onSurveyCompleted()

    /**
     * Handles the thanks step of a survey; the result is returned by [handleThanks].
     */
    abstract fun handleThanksSurvey(thanksId: String): Boolean

    /**
     * Called when the questionnaire flow finishes.
     *
     * @param surveyId The survey identifier.
     */
    open fun onSurveyFinished(surveyId: String) {
        onSurveyCompleted()
    }




    /** Shows the spinner over the graph while [show] is set. */
    fun showLoading(show: Boolean) {
        findViewById<android.view.View>(NavRes.loading).visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    open fun handleThanks(surveyId: String): Boolean {
        return handleThanksSurvey(surveyId)
    }

    /**
     * Passes the state's event and content to the base handling, then starts the hand-off
     * for the state's patient.
     */
    fun renderState(state: QuestionnaireDetailState) {
        // The survey id comes from the view model's current state, not from the given one, and is
        // an empty string when no state has been set.
        super.logQuestionnaireEvent(
            state.event,
            null,
            state.surveyContent,
            model.getUiState().value?.surveyId ?: "",
            state.profileId,
            state.itemId,
            state.autoFinish
        )
        startHandOff(state.patientId, state.handOffToken)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the toolbar setup and the observer below, which both rely on views from
        // this layout.
        setContentView(binding.root)
        setupToolbar()
        setTitle(TitleRes.activityTitle)
        // The bound reference reads navigator right here, so the navigator and its NavController
        // are built at this point. Updates are tied to this activity's lifecycle.
        model.getUiState().observe(this, navigator::navigate)

    }



}
