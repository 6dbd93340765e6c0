package app.questionnaire.builder

import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireResponseV2
import com.calnovex.models.questionnaire.question.QueryQuestionResponse
import com.calnovex.provider.models.survey.SurveyHandoffResponse
import com.calnovex.provider.models.survey.SurveyRequest

/**
 * The questionnaire calls of the backend, as the survey screens make them; SurveyRepository
 * implements it (remote source with an in-memory cache of query answers).
 */
interface ApiService {
    suspend fun submitSurvey(request: SurveyRequest): SurveyHandoffResponse

    suspend fun getCachedAnswer(
        authId: String,
        auth: String,
        patient: String,
        question1: String,
        question2: String
    ): QueryQuestionResponse?

    /** The patient's open questionnaire events and their content (hand-off token [patient]). */
    suspend fun loadSurveyPage(authId: String, auth: String, patient: String): QuestionnaireResponseV2

    /** One event of provider [authId] and patient [auth]: [patient] is the event id. */
    suspend fun loadSurveyAnswers(authId: String, auth: String, patient: String): QnnaireEvent<Any>

    /** Patches event [auth] of patient [authId]; [question1] is the auth query, [question2] the hand-off token. */
    suspend fun patchQuestionnaire(
        authId: String,
        auth: String,
        request: PatchQuestionnaireRequest,
        question1: String? = null,
        question2: String? = null
    ): QnnaireEvent<Any>
}
