/*
 * Combines the remote source and the in-memory cache behind the ApiService interface. Only
 * getCachedAnswer consults the cache. On a hit it returns the stored answer at once and starts a
 * background refresh that later overwrites the entry. On a miss it waits for the remote answer and
 * stores it before returning. Every other call goes straight to the remote source.
 */
package app.survey

import app.questionnaire.builder.ApiService
import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireResponseV2
import com.calnovex.provider.models.survey.SurveyHandoffResponse
import com.calnovex.models.questionnaire.question.QueryQuestionResponse
import com.calnovex.provider.models.survey.SurveyRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SurveyRepository(
    private val remoteDataSource: SurveyRemoteDataSource,
    private val cachedDataSource: InMemorySurveyCache
): ApiService {
    // A coroutine scope that lives for the lifetime of the repository
    // A failed background refresh leaves the stored answer in place.
    private val scope by lazy {
        // SupervisorJob keeps one failed refresh from cancelling the scope or other refreshes. The
        // empty handler absorbs their exceptions, and launched work starts on the Main dispatcher.
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    }

    override suspend fun submitSurvey(request: SurveyRequest): SurveyHandoffResponse {
        return remoteDataSource.submitSurvey(request)
    }

    override suspend fun getCachedAnswer(
        authId: String,
        auth: String,
        patient: String,
        question1: String,
        question2: String
    ): QueryQuestionResponse? {
        // On a hit, also returns the cached value unchanged, so the caller may receive an older
        // answer while the refresh is in flight. On a miss, the remote call is awaited directly:
        // its exception reaches the caller and nothing is stored.
        return cachedDataSource
            .getCachedAnswer(
                authId = authId,
                auth = auth,
                patient = patient,
                question1 = question1,
                question2 = question2,
            )?.also {
                // The refresh is not awaited, so only later calls see its result.
                scope.launch {
                    val remoteAnswer = remoteDataSource
                        .getCachedAnswer(
                            authId = authId,
                            auth = auth,
                            patient = patient,
                            question1 = question1,
                            question2 = question2,
                        )

                    // path receives auth, so the write lands on the same authId+auth+patient key
                    // that the cache lookup reads.
                    cachedDataSource.cacheAnswer(
                        authId = authId,
                        path = auth,
                        patient = patient,
                        value = remoteAnswer
                    )
                }
            } ?: remoteDataSource
                .getCachedAnswer(
                    authId = authId,
                    auth = auth,
                    patient = patient,
                    question1 = question1,
                    question2 = question2,
                ).also { result ->
                    cachedDataSource.cacheAnswer(
                        authId = authId,
                        path = auth,
                        patient = patient,
                        value = result
                    )
                }
    }

    /**
     * Page loads, answer loads and patches are not cached and always go to the remote source.
     */
    override suspend fun loadSurveyPage(authId: String, auth: String, patient: String): QuestionnaireResponseV2 {
        return remoteDataSource.loadSurveyPage(
            authId = authId,
            auth = auth,
            patient = patient,
        )
    }

    override suspend fun loadSurveyAnswers(authId: String, auth: String, patient: String): QnnaireEvent<Any> {
        return remoteDataSource.loadSurveyAnswers(
            authId = authId,
            auth = auth,
            patient = patient,
        )
    }

    override suspend fun patchQuestionnaire(
        authId: String,
        auth: String,
        request: PatchQuestionnaireRequest,
        question1: String?,
        question2: String?
    ): QnnaireEvent<Any> {
        return remoteDataSource.patchQuestionnaire(
            authId = authId,
            auth = auth,
            request = request,
            question1 = question1,
            question2 = question2,
        )
    }
}
