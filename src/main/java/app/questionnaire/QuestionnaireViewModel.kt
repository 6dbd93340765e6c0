package app.questionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.items.QuestionnaireItem
import app.questionnaire2.CtcQuestionnaireItem
import app.datetime.DateUtils
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.chart.ChartNotesResponse

class QuestionnaireViewModel(private val dateUtils: DateUtils) : ViewModel() {
	val results = MutableLiveData<List<CtcQuestionnaireItem>?>()

	fun loadQuestionnaires(
		patientDetail: PatientDetail,
		questionnaireItems: List<QuestionnaireItem>,
		chartNotes: List<ChartNotesResponse.QuestionnaireCTC>?
	) {
		// This is the start of the day three months back. Only events completed strictly after it
		// are kept.
		val threeMonthsAgo = dateUtils.getStartOfDay(dateUtils.addMonths(-3, dateUtils.toMillis()))

		val ids = questionnaireItems.map { it.eventId }

		// An event is kept only if its id is in questionnaireItems, it has a positive completed
		// (null counts as 0) and its type contains "questionnaire". If the patient has no event
		// list, results become null.
		val events = patientDetail.event?.filter {
			ids.contains(it.id) && (it.completed ?: 0L) > 0L && it.type.contains ("questionnaire") && (it.completed ?: 0L) > threeMonthsAgo
		}
		// event type is "questionnaire:<key>"; the key looks up the questionnaire content
		val questionnaires = events?.map { Pair(it, it.type.split(":")[1]) }
		val questionnaireContent = questionnaires?.map { Pair(it.first, patientDetail.content?.questionnaire?.get(it.second) ) }

		val questionnaireItemsData = questionnaireContent?.mapNotNull {
			val name = it.second?.displayName ?: it.second?.title
			val dateStr = dateUtils.formatDate(it.first.completed ?: 0L, dateFormat = "MMM d, yyyy")
			val data = chartNotes?.firstOrNull { it1 -> it1.id == it.first.id }
			// Rows with no content name or no chart note of the same id are dropped. A missing
			// cleanResult shows as "_".
			if (name != null && data != null) {
				CtcQuestionnaireItem(
					questionnaireName = name,
					formattedDate = dateStr,
					chartingData = data.getCleanResult() ?: "_"
				)
			} else {
				null
			}
		}
		this.results.value = questionnaireItemsData
	}
}
