/*
 * Builds the display data for one other questionnaire's chart note and posts it to
 * otherQuestionnaireData for the fragment to observe.
 */
package otherquestionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.items.QuestionnaireItem
import app.questionnaire2.OtherQuestionnaireData
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.chart.ChartNotesResponse

/** One other questionnaire's chart note (OtherQuestionnaireSelectionFragment): the server's note, or the edited text. */
class OtherQuestionnaireViewModel : ViewModel() {
    val otherQuestionnaireData = MutableLiveData<OtherQuestionnaireData>()

    fun loadOtherQuestionnaire(patient: PatientDetail, item: QuestionnaireItem, chartNotes: List<ChartNotesResponse.QuestionnaireCTC>, text: String?) {
        // The note is, in order of choice: the edited text, the cleaned result of the chart note
        // whose id equals the item's eventId, else "_".
        val note = text ?: chartNotes.firstOrNull { it.id == item.eventId }?.getCleanResult() ?: "_"
        // The date falls back from completedDate to date, then to an empty string.
        otherQuestionnaireData.value = OtherQuestionnaireData(item.name ?: "", item.completedDate ?: item.date ?: "", note, item.docName, item.docProfile)
    }
}
