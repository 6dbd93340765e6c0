package app.questionnaire.builder

import app.base.BaseActivity
import app.text.capitalizeFirst
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseQuestionnaireActivity : BaseActivity() {
    /**
     * Resolved through Koin on first access rather than when the activity is constructed.
     */
    private val viewModel by lazy {
        getViewModel(qualifier = null, clazz = QnnaireDetailViewModel::class, parameters = null)
    }
    val model get() = viewModel

    fun getQuestionnaireTitle(qnnaire: QuestionnaireV2?): String {
        // Falls back to the generic title when qnnaire is null or yields no name.
        return qnnaire?.getDisplayNameOrTitle() ?: getString(R.string.questionnaire)
    }

    /**
     * Stores the patient id and hand-off token on the view model as one ProviderAuthorisation.
     */
    fun startHandOff(patientId: String, handOffToken: String) {
        viewModel.setProviderAuthorisation(
            QnnaireDetailViewModel.ProviderAuthorisation(
                patientId = patientId,
                handOffToken = handOffToken
            )
        )
    }

    fun setScreenTitle(titleString: String) {
        // Sets up the toolbar first, then the back button, colour and icon, on every call.
        setupToolbar(); showBackButton(); setToolbarColor(R.color.toolbar_background); setToolbarNavigationIcon(R.drawable.ic_toolbar_navigation)
        title = capitalizeFirst(titleString)
    }

    fun logQuestionnaireEvent(
        event: QnnaireEvent,
        questionnaireEvent: QnnaireEvent?,
        content: Map<String, String?>,
        brandName: String,
        uid: String?,
        statusCode: Int?,
        errorReporting: Boolean
    ) {
        viewModel.initialize(event, questionnaireEvent, content, brandName, uid, statusCode, errorReporting)
    }
}
