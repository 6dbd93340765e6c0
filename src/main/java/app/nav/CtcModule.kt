/*
 * Registers with Koin the view models of the chart-note screens, each built from injected
 * dependencies, and a SummaryFormatter built on the Android context.
 */
package app.nav

import app.patient.summary.PatientSummaryViewModel
import app.report.PatientReportViewModel
import app.summary.SummaryFormatter
import medication.MedicationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import otherquestionnaire.OtherQuestionnaireViewModel

/** The chart-note screens (CtcActivity): their view models and the summary formatter. */
val ctcModule = module {
    viewModel { CtcViewModel(get()) }
    viewModel { PatientReportViewModel(get(), get()) }
    viewModel { PatientSummaryViewModel(get(), get()) }
    viewModel { MedicationViewModel(get()) }
    viewModel { OtherQuestionnaireViewModel() }
    // Two different classes share the name QuestionnaireViewModel, so both are written with their
    // packages.
    viewModel { app.buckets.ui.QuestionnaireViewModel(get()) }
    viewModel { app.questionnaire.QuestionnaireViewModel(get()) }
    // factory builds a new SummaryFormatter on each injection.
    factory { SummaryFormatter(androidContext(), get()) }
}
