package app.questionnaire.answer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnovex.questionnaire.core.detail.history.HistoryDetailLoaded
import com.calnovex.questionnaire.core.detail.history.HistoryDetailState

/** The answered questionnaire shown by the history screen; the patient detail activity hands it the loaded event. */
class QnnaireUseCase : ViewModel() {

    val state = MutableLiveData<HistoryDetailState>()

    fun setHistoryDetail(detail: HistoryDetailLoaded) {
        state.value = detail
    }
}
