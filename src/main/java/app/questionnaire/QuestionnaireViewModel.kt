package app.questionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.items.QuestionnaireItem
import app.questionnaire2.CtcQuestionnaireItem
import app.utils.DateUtils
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
		val threeMonthsAgo = dateUtils.getStartOfDay(dateUtils.addMonths(-3, dateUtils.nowMillis()))

		val ids = questionnaireItems.map { it.id }

		// An event is kept only if its id is in questionnaireItems, it has a positive completedAt
		// (null counts as 0) and its type contains "questionnaire". If the patient has no event
		// list, results become null.
		val events = patientDetail.event?.filter {
			ids.contains( it.eventId) && (it.completedAt ?: 0L) > 0L && it.type.contains ("questionnaire") && (it.completedAt ?: 0L) > threeMonthsAgo
		}
		// event type is "questionnaire:<key>"; the key looks up the questionnaire content
		val questionnaires = events?.map { Pair(it, it.type.split(":")[1]) }
		val questionnaireContent = questionnaires?.map { Pair(it.first, patientDetail.content?.questionnaire?.get(it.second) ) }

		val questionnaireItemsData = questionnaireContent?.mapNotNull {
			val name = it.second?.displayName ?: it.second?.title
			val dateStr = dateUtils.formatDate(it.first.completedAt ?: 0L, format = "MMM d, yyyy")
			val data = chartNotes?.firstOrNull { it1 -> it1.id == it.first.eventId }
			// Rows with no content name or no chart note of the same id are dropped. A missing
			// cleanResult shows as "_".
			if (name != null && data != null) {
				CtcQuestionnaireItem(
					questionnaireName = name,
					formattedDate = dateStr,
					chartingData = data.cleanResult ?: "_"
				)
			} else {
				null
			}
		}
		this.results.value = questionnaireItemsData
	}
}
