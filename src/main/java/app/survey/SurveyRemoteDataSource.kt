/*
 * Implements ApiService by forwarding each call to ProviderApi and holds no state of its own. The
 * interface's generic parameter names are mapped to different ProviderApi arguments in each
 * method, so the same position can mean a patient, a provider or an event depending on the call.
 */
package app.survey

import api.ProviderApi
import app.questionnaire.builder.ApiService
import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.question.QueryQuestionResponse
import com.calnovex.provider.models.survey.SurveyRequest

class SurveyRemoteDataSource(
    private val apiService: ProviderApi,
): ApiService{
    /**
     * Provider and patient ids come from the request itself, and the whole request is also sent as
     * the body.
     */
    override suspend fun submitSurvey(request: SurveyRequest) =
        apiService.createSurvey(
            providerId = request.provider,
            patientId = request.patient,
            request = request,
        )

    /**
     * authId is sent as auth, auth as path, question1 as param and question2 as handOffToken.
     */
    override suspend fun getCachedAnswer(
        authId: String,
        auth: String,
        patient: String,
        question1: String,
        question2: String
    ): QueryQuestionResponse =
        apiService.queryQuestion(
            auth = authId,
            path = auth,
            param = question1,
            patientId = patient,
            handOffToken = question2,
        )

    /**
     * authId becomes patientId and patient becomes handOffToken, while auth passes through
     * unchanged.
     */
    override suspend fun loadSurveyPage(authId: String, auth: String, patient: String) =
        apiService.getRemainingEventList(
            patientId = authId,
            handOffToken = patient,
            auth = auth
        )

    /**
     * The three strings are read as provider, patient and event ids, in that order.
     */
    override suspend fun loadSurveyAnswers(authId: String, auth: String, patient: String) =
        apiService.getEvent(
            providerId = authId,
            patientId = auth,
            eventId = patient,
        )

    /**
     * question1 is sent as auth and question2 as handOffToken, while authId and auth become the
     * patient and event ids.
     */
    override suspend fun patchQuestionnaire(
        authId: String,
        auth: String,
        request: PatchQuestionnaireRequest,
        question1: String?,
        question2: String?
    ) =
        apiService.updateQuestionnaireEvent(
            patientId = authId,
            eventId =  auth,
            handOffToken = question2,
            auth = question1,
            request = request,
        )


}
