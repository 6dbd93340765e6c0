/*
 * Works out which questionnaires the patient's active profile offers, leaves out the survey ones,
 * and publishes the result through filteredQuestionnaires.
 */
package questionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.models.PatientDetail

class QuestionnaireViewModel : ViewModel() {
    val filteredQuestionnaires = MutableLiveData<List<QuestionnaireV2>>()

    fun filterQuestionnaires(
        providerId: String,
        profileKey: String?,
        patientDetail: PatientDetail
    ) {
        // Without an explicit key, use the provider's profile entry, else the patient's first profile id.
        val activeProfileKey =
            profileKey ?: patientDetail.patient?.profileMap?.firstOrNull { profile ->
                profile.startsWith("$providerId:")
            }?.split(":")?.last() ?: patientDetail.patient?.profileIds?.firstOrNull()

        // A profile with no survey ids excludes nothing.
        val surveyQuestionnaireIds =
            patientDetail.content?.profile?.get(activeProfileKey)?.surveyQuestionnaireIds ?: emptyList()
        val userQuestionnaires = patientDetail.content?.profile?.get(activeProfileKey)?.questionnaires

        // For example, questionnaires a, b and c with survey ids [b] publish a and c; a missing
        // profile publishes an empty list.
        filteredQuestionnaires.value = userQuestionnaires?.filterNot { userQuestionnaire ->
            surveyQuestionnaireIds.contains(userQuestionnaire.id)
        } ?: emptyList()
    }
}
