package app.survey

import api.ProviderApi
import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.question.QueryQuestionResponse
import com.calnovex.provider.models.survey.SurveyRequest

class SurveyRemoteDataSource(
    private val apiService: ProviderApi,
): SurveyApi{
    /**
     * The provider is sent as authId and the patient as auth, and the whole request goes as the
     * panel.
     */
    override suspend fun submitSurvey(request: SurveyRequest) =
        apiService.createSurvey(
            authId = request.provider,
            auth = request.patient,
            panel = request,
        )

    /**
     * Despite its name, this always calls the network and keeps nothing locally.
     */
    override suspend fun getCachedAnswer(
        authId: String,
        auth: String,
        patient: String,
        question1: String,
        question2: String
    ): QueryQuestionResponse =
        apiService.queryQuestion(
            authId = authId,
            auth = auth,
            patient = patient,
            question1 = question1,
            question2 = question2,
        )

    /**
     * Return types here are inferred from ProviderApi, so changing those calls changes what these
     * overrides return.
     */
    override suspend fun loadSurveyPage(authId: String, auth: String, patient: String) =
        apiService.getPatientSummary(
            authId = authId,
            auth = auth,
            patient = patient
        )

    override suspend fun loadSurveyAnswers(authId: String, auth: String, patient: String) =
        apiService.getEvent(
            patient = patient,
            authId = authId,
            auth = auth,
        )

    override suspend fun patchQuestionnaire(
        authId: String,
        auth: String,
        request: PatchQuestionnaireRequest,
        question1: String,
        question2: String
    ) =
        apiService.updateQuestionnaireEvent(
            patient = authId,
            authId =  auth,
            auth = question2,
            panel =question1,
            request = request,
        )


}
