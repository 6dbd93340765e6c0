package app.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.questionnaire.builder.ApiService
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import kotlinx.coroutines.launch
import timber.log.Timber

/** What the thank-you screen shows after a submit. */
sealed class ThankYouState

object LoadingState : ThankYouState()

/** No questionnaire left: the submitted one's completed headers. */
class ContentState(val questionnaire: QuestionnaireV2) : ThankYouState()

/** The patient's questionnaires still open, with their content, to go on with. */
class PendingSubmitState(val events: List<QnnaireEvent<Any>>, val extras: Map<String, QuestionnaireV2>?) : ThankYouState()

/**
 * The thank-you screen's model: after a submit it asks the server for the patient's questionnaire
 * events still open (other than the submitted [surveyId]).
 */
class DetailViewModel(
    private val apiService: ApiService,
    private var surveyId: String?
) : ViewModel() {

    private val mutableState = MutableLiveData<ThankYouState>()
    val state: LiveData<ThankYouState> = mutableState

    fun load(questionnaireId: String, questionnaire: QuestionnaireV2, event: QnnaireEvent<Any>?, auth: String?) {
        surveyId = questionnaireId
        if (auth.isNullOrEmpty()) {
            mutableState.value = ContentState(questionnaire)
            return
        }
        mutableState.value = LoadingState
        viewModelScope.launch {
            mutableState.value = try {
                val page = apiService.loadSurveyPage(auth, auth, event?.handoffToken.orEmpty())
                val open = page.qnnaireEvents
                    ?.filter { it.completed == null && it.id != surveyId && it.expiredRef.isNullOrEmpty() }
                if (open.isNullOrEmpty()) ContentState(questionnaire)
                else PendingSubmitState(open, page.content?.questionnaire)
            } catch (e: Exception) {
                Timber.e(e)
                ContentState(questionnaire)
            }
        }
    }
}
