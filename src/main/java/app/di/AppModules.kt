package app.di

import app.adapter.PastMessageViewModel
import app.schedule.ScheduleRepository
import app.schedule.ScheduleRemoteDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Each view model is built with three dependencies that Koin resolves by type from the graph.
    viewModel { ScheduleViewModel(get(), get(), get()) }
    viewModel { PastMessageViewModel(get(), get(), get()) }
    // factory builds a new instance on every get(), so no data source or repository is shared.
    factory { ScheduleRemoteDataSource(get()) }
    factory { ScheduleRepository(get()) }
    // The view models of send a questionnaire, survey responses and schedule detail (as app/navstate/PatientDetailModule.kt
    // defines them; that module is not loaded while the screens it also names are out of the build).
    viewModel { questionnaire.SendQuestionnaireViewModel(get()) }
    viewModel { questionnaire.QuestionnaireViewModel() }
    viewModel { com.calnovex.provider.patient.detail.survey.SurveyResponsesViewModel(get(), get(), get(), get()) }
    viewModel { app.ui.common.SingleSurveyResponseViewModel(get()) }
    viewModel { app.messages.SurveyScheduleViewModel(get()) }
    viewModel { app.messages.ScheduleEditViewModel(get()) }
    factory { app.schedule.ScheduleEditRepository(get()) }
}
