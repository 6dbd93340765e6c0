/*
 * Registers the enrollment dependencies with Koin: the view model is tied to its owner, each
 * factory builds a fresh instance per request, and get() resolves constructor arguments.
 */
package app.enroll

import app.enrollpatient.EnrollPatientDataRepository
import app.enrollpatient.PatientService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel {
        EnrollPatientViewModel(
            get(),
            get()
        )
    }

    factory {
        PatientService(
            get()
        )
    }

    factory {
        EnrollPatientDataRepository(
            get()
        )
    }
}
