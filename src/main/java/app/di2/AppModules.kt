/*
 * Registers Koin definitions for the survey and questionnaire features, with each module value
 * wrapping a Module extension that maps types to private builder functions. Each builder pulls its
 * dependencies from the resolving Scope, so a definition only succeeds once everything it asks for
 * is registered in this or another loaded module. Lifetimes differ: single definitions share one
 * instance across gets, factory definitions build a new one on every get, and viewModel
 * definitions follow the Android ViewModel lifecycle. Several builders read the user id from
 * StoredInfoProvider during construction, which fixes that id for the instance's lifetime.
 */
package app.di2

import api.ProviderApi
import app.detail.DetailViewModel
import app.fetch.UploadApi
import app.fetch.UploadUrlApi
import app.media.BitmapScaler
import app.media.StoredInfoProvider
import app.media.StreamEndpoint
import app.patient.PatientDataSource
import app.questionnaire.builder.ApiService
import app.questionnaire.builder.QuestionnaireBuilder
import app.survey.InMemorySurveyCache
import app.survey.SurveyRemoteDataSource
import app.survey.SurveyRepository
import app.datetime.DateUtils
import com.squareup.moshi.Moshi
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel
import com.calnovex.questionnaire.core.questions.ImageUploadViewModel
import com.calnovex.questionnaire.core.questions.PhotoUploadViewModel
import com.calnovex.questionnaire.core.questions.QuestionTextFormatter
import com.calnovex.questionnaire.core.questions.UploadService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import query.QueryViewModel
import questionnaire.screens.QuestionViewFactory

/**
 * These definitions take effect only once the module is loaded into Koin, and Koin resolves them
 * lazily, so a missing dependency surfaces at the first get rather than at load.
 */
internal val surveyModule = module { defineSurveyModule() }
internal val questionnaireModule = module { defineQuestionnaireModule() }

private fun createPatientViewModel(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): SurveyViewModel {
    // The user id is read once here, so a SurveyViewModel keeps whichever id was stored when it
    // was created, even if the stored user later changes.
    return SurveyViewModel(
        dataSource = scopeContext.get<ApiService>(),
        patientId = scopeContext.get<StoredInfoProvider>().getUserId(),
        patientDataSource = scopeContext.get<PatientDataSource>()
    )
}

private fun createSurveyRepository(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): SurveyRepository {
    // The cache is registered as a single, so every repository built by this factory shares one
    // InMemorySurveyCache, and cached data outlives each repository instance.
    return SurveyRepository(
        remoteDataSource = scopeContext.get<SurveyRemoteDataSource>(),
        cachedDataSource = scopeContext.get<InMemorySurveyCache>()
    )
}

private fun createSurveyCache(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): InMemorySurveyCache {
    return InMemorySurveyCache()
}

private fun createSurveyDataSource(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): SurveyRemoteDataSource {
    return SurveyRemoteDataSource(
        apiService = scopeContext.get<ProviderApi>()
    )
}

private fun createQuestionsViewModel(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): PhotoUploadViewModel {
    return PhotoUploadViewModel(
        imageUploadViewModel = scopeContext.get<ImageUploadViewModel>()
    )
}

private fun createPatientDetailController(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): QnnaireDetailViewModel {
    // androidApplication() throws unless Koin was started with an Android context, and this view
    // model receives the StoredInfoProvider itself rather than a snapshot of the user id.
    return QnnaireDetailViewModel(
        qnnaireHelper = scopeContext.get<QuestionnaireBuilder>(),
        apiService = scopeContext.get<ApiService>(),
        storedInfoProvider = scopeContext.get<StoredInfoProvider>(),
        context = scopeContext.androidApplication(),
        streamEndpoint = scopeContext.get<StreamEndpoint>()
    )
}

private fun createSurveyViewModel(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): QueryViewModel {
    // Because this is a factory, each get reads the current user id and builds a new
    // SurveyRepository, which still shares the single cache.
    val query = scopeContext.get<SurveyRepository>()
    val session = scopeContext.get<StoredInfoProvider>()
    return QueryViewModel(
        query,
        session.getUserId()
    )
}

private fun createStateHolder(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): QuestionViewFactory {
    return QuestionViewFactory()
}

private fun createSectionController(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): QuestionTextFormatter {
    return QuestionTextFormatter(
        dateUtils = scopeContext.get<DateUtils>(),
        qnnaireHelper = scopeContext.get<QuestionnaireBuilder>()
    )
}

private fun createDetailViewModel(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): DetailViewModel {
    // Every DetailViewModel built here starts with a null surveyId, and the injection parameters
    // are not consulted.
    return DetailViewModel(
        apiService = scopeContext.get<ApiService>(),
        surveyId = null
    )
}

private fun createPatientRepository(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): QuestionnaireBuilder {
    return QuestionnaireBuilder(
        scopeContext.get<Moshi>()
    )
}

private fun createQuestionRepository(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): UploadService {
    return UploadService(
        uploadUrlApi = scopeContext.get<UploadUrlApi>(),
        uploadApi = scopeContext.get<UploadApi>()
    )
}

private fun createQuestionnaireController(
    scopeContext: Scope,
    definitionParameters: ParametersHolder
): ImageUploadViewModel {
    // UploadService is a single, so all image-upload view models share one upload client, while
    // each instance captures the user id at the time it is built.
    return ImageUploadViewModel(
        uploadService = scopeContext.get<UploadService>(),
        scaler = scopeContext.get<BitmapScaler>(),
        userId = scopeContext.get<StoredInfoProvider>().getUserId(),
        appContext = scopeContext.androidApplication()
    )
}

private fun Module.defineSurveyModule() {
    // A new remote data source is built on every get, and each one wraps the ProviderApi it
    // resolves.
    factory { params -> createSurveyDataSource(this, params) }

    single { params -> createSurveyCache(this, params) }

    // The repository is also resolvable as ApiService
    factory { params -> createSurveyRepository(this, params) } bind ApiService::class

    viewModel { params -> createPatientViewModel(this, params) }
}

private fun Module.defineQuestionnaireModule() {
    single { params -> createQuestionRepository(this, params) }

    // The live-stream target of the video questions: the backend's own address.
    single { StreamEndpoint(get(named("baseUrl"))) }

    // Downscales the photos of image-upload questions before they are sent.
    single { BitmapScaler() }

    // A single QuestionnaireBuilder, built from the resolved Moshi, serves both the detail view
    // model and the text formatter.
    single { params -> createPatientRepository(this, params) }

    single { params -> createSectionController(this, params) }

    single { params -> createStateHolder(this, params) }

    // Because this is a factory, each PhotoUploadViewModel built below gets its own
    // ImageUploadViewModel instead of a shared one.
    factory { params -> createQuestionnaireController(this, params) }

    factory { params -> createSurveyViewModel(this, params) }

    viewModel { params -> createPatientDetailController(this, params) }

    viewModel { params -> createDetailViewModel(this, params) }

    viewModel { params -> createQuestionsViewModel(this, params) }
}
