/*
 * Stores query-question answers in a mutable map so that SurveyRepository can return a stored
 * answer before it asks the remote source. Reads and writes build the same key shape by joining
 * three strings with "+".
 */
package app.survey

import app.questionnaire.builder.ApiService
import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireResponseV2
import com.calnovex.provider.models.survey.SurveyHandoffResponse
import com.calnovex.models.questionnaire.question.QueryQuestionResponse
import com.calnovex.provider.models.survey.SurveyRequest

class InMemorySurveyCache: ApiService{
    /**
     * The question1 and question2 arguments are not part of the key, so answers that differ only
     * in those strings share one entry.
     */
    private val answers: MutableMap<String, QueryQuestionResponse> = mutableMapOf()

    override suspend fun submitSurvey(request: SurveyRequest): SurveyHandoffResponse {
        TODO("Not yet implemented")
    }

    /**
     * Returns null when the key is absent. For example, authId "a", auth "p" and patient "x" look
     * up "a+p+x".
     */
    override suspend fun getCachedAnswer(
        authId: String,
        auth: String,
        patient: String,
        question1: String,
        question2: String
    ): QueryQuestionResponse? =
        answers["$authId+$auth+$patient"]

    override suspend fun loadSurveyPage(
        authId: String,
        auth: String,
        patient: String
    ): QuestionnaireResponseV2 {
        TODO("Not yet implemented")
    }

    override suspend fun loadSurveyAnswers(authId: String, auth: String, patient: String): QnnaireEvent<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun patchQuestionnaire(
        authId: String,
        auth: String,
        request: PatchQuestionnaireRequest,
        question1: String?,
        question2: String?
    ): QnnaireEvent<Any> {
        TODO("Not yet implemented")
    }

    /**
     * Builds its key from path where reads use auth, so passing the same string for both makes the
     * entries line up. A null patient appears as "null" in the key, and an existing entry is
     * overwritten.
     */
    fun cacheAnswer(authId: String, path: String, patient: String?, value: QueryQuestionResponse): Unit {
        answers["$authId+$path+$patient"] = value
    }
}
