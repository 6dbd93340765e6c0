/*
 * Base activity that resolves a Koin-provided QnnaireDetailViewModel on first use and forwards
 * calls to it. It also holds the shared toolbar-title setup and up-navigation handling for
 * questionnaire screens.
 */
package app.questionnaire.builder

import app.base.BaseActivity
import app.text.capitalizeFirst
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseQuestionnaireActivity : BaseActivity() {
    /**
     * The lazy delegate delays the Koin lookup until first access instead of construction, and
     * that same instance is returned afterwards.
     */
    private val viewModel by lazy {
        getViewModel<QnnaireDetailViewModel>()
    }
    val model get() = viewModel

    fun getQuestionnaireTitle(qnnaire: QuestionnaireV2?): String {
        // The string resource is used when qnnaire is null or getDisplayNameOrTitle() returns
        // null.
        return qnnaire?.getDisplayNameOrTitle() ?: getString(R.string.questionnaire)
    }

    fun startHandOff(patientId: String, handOffToken: String) {
        viewModel.setProviderAuthorisation(
            QnnaireDetailViewModel.ProviderAuthorisation(
                auth = patientId,
                handoffToken = handOffToken
            )
        )
    }

    fun setScreenTitle(titleString: String) {
        // supportActionBar is read after setupToolbar(), and if it is still null the up button is
        // skipped.
        setupToolbar(); supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = titleString.capitalizeFirst()
    }

    /** The back button set by [setScreenTitle] goes back. */
    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through the back dispatcher, so any registered back callbacks run as
        // for a back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun logQuestionnaireEvent(
        event: QnnaireEvent<Any>,
        questionnaireEvent: QnnaireEvent<Any>?,
        content: Map<String, QuestionnaireV2>,
        brandName: String,
        uid: String?,
        statusCode: Int?,
        errorReporting: Boolean
    ) {
        // All arguments pass unchanged to the view model's initialize().
        viewModel.initialize(event, questionnaireEvent, content, brandName, uid, statusCode, errorReporting)
    }
}
