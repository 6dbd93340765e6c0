/*
 * Koin module that registers how the patient-detail screen's view models, and one repository, are
 * built. Most definitions fill their constructor arguments with get(), so each dependency must be
 * registered in some loaded module or resolution fails at runtime. PatientDetailViewModel differs:
 * its PatientDetailStore is supplied by the caller as a definition parameter, not resolved from
 * the graph.
 */
package app.navstate

import com.calnovex.provider.patient.detail.remind.ChipView
import com.calnovex.provider.patient.detail.survey.SurveyResponsesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.questionnaire.answer.QnnaireUseCase
import questionnaire.QuestionnaireViewModel
import questionnaire.SendQuestionnaireViewModel
import app.messages.ScheduleEditViewModel
import app.messages.SurveyScheduleViewModel
import app.schedule.ScheduleEditRepository
import survey.ui.SurveyViewModel
import app.ui.common.SingleSurveyResponseViewModel

val module: Module = org.koin.dsl.module {
    // The store is taken from the first parameter the caller passes, e.g. parametersOf(store);
    // requesting this view model without one fails.
    viewModel<PatientDetailViewModel> { (store: PatientDetailStore) ->
        PatientDetailViewModel(
            storedInfoProvider = get(),
            sharedStore = store,
            dateUtils = get(),
            repository = get(),
            ctcDetailRepository = get(),
            patientDetailHelper = get()
        )
    }
    viewModel<SingleSurveyResponseViewModel> {
        SingleSurveyResponseViewModel(get())
    }
    viewModel<SurveyResponsesViewModel> {
        SurveyResponsesViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<ChipView> {
        ChipView(get())
    }
    viewModel<QnnaireUseCase> {
        QnnaireUseCase(get())
    }
    viewModel<SurveyScheduleViewModel> {
        SurveyScheduleViewModel(
            get()
        )
    }
    viewModel<SendQuestionnaireViewModel> {
        SendQuestionnaireViewModel(
            get()
        )
    }
    // Takes no dependencies, so it can be built without any other registration.
    viewModel<QuestionnaireViewModel> {
        QuestionnaireViewModel()
    }
    viewModel<ScheduleEditViewModel> {
        ScheduleEditViewModel(get())
    }
    // factory builds a new ScheduleEditRepository on every request, so nothing is shared between
    // the view models that ask for one.
    factory<ScheduleEditRepository> {
        ScheduleEditRepository(get())
    }
    // No file holds a ScheduleEditDataSource and nothing asks for one: ScheduleEditRepository calls the API itself.
    viewModel<SurveyViewModel> {
        SurveyViewModel(
            get(),
            get()
        )
    }
}
