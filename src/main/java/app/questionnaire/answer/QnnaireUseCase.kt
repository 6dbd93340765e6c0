package app.questionnaire.answer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.questionnaire.builder.QuestionnaireBuilder
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.questionnaire.core.detail.history.HistoryDetailItems
import com.calnovex.questionnaire.core.detail.history.HistoryDetailLoaded
import com.calnovex.questionnaire.core.detail.history.HistoryDetailState

/** The answered questionnaire shown by the history screen; the patient detail activity hands it the loaded event. */
class QnnaireUseCase(private val builder: QuestionnaireBuilder) : ViewModel() {

    val state = MutableLiveData<HistoryDetailState>()

    fun setHistoryDetail(detail: HistoryDetailLoaded) {
        state.value = detail
    }

    /** The event's saved answers, one per question of its questionnaires in [content]. */
    @Suppress("UNCHECKED_CAST")
    fun load(event: QnnaireEvent<*>, content: Map<String, Any?>) {
        val questionnaires = content.filterValues { it is QuestionnaireV2 } as Map<String, QuestionnaireV2>
        state.value = HistoryDetailItems(builder.buildEventQuestions(event as QnnaireEvent<Any>, questionnaires))
    }
}
