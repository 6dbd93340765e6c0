/*
 * Declares a Koin module that builds the messaging view models. It resolves their ProviderApi,
 * PatientDataSource and DateUtils dependencies from the container.
 */
package app.notifications

import api.ProviderApi
import app.peltevia.MessageListViewModel as PatientMessagesViewModel
import com.calnovex.provider.message.list.MessageListViewModel
import com.calnovex.provider.message.send.SendMessageViewModel
import app.patient.PatientDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.datetime.DateUtils

val patientMessagesModule: Module = module {
    // View models are created per owner.
    viewModel {
        // The app.peltevia class is imported under an alias because the provider package has a
        // MessageListViewModel with the same simple name, also registered here.
        PatientMessagesViewModel(
            get<PatientDataSource>(),
            get<DateUtils>(),
            get<ProviderApi>()
        )
    }
    viewModel { MessageViewModel() }
    viewModel { SendMessageViewModel(get<ProviderApi>()) }
    viewModel { MessageListViewModel(get<ProviderApi>()) }
}
