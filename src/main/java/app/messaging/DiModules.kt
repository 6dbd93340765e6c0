/*
 * Tells Koin how to build a HomeDataSource and four view models, each provider function pulling
 * its constructor arguments from the container by type. Every view model that takes a
 * HomeDataSource gets it through the factory below, which wraps the resolved ProviderApi.
 */
package app.messaging

import api.ProviderApi
import app.home.HomeViewModel
import app.patientlist.PatientListViewModel
import app.datetime.DateUtils
import com.calnovex.provider.home.doctorhome.DoctorHomeViewModel
import app.patient.remote.HomeDataSource
import app.provider.AppPreferences
import app.provider.UpdateCardPreferences as ProviderLocalStorage
import app.provider.ProviderSession as ProviderStoredInfoProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Koin definitions for the home data layer and its view models.
val module: Module = module {
    // A factory builds a new instance on every lookup, so each view model gets its own data source.
    factory { parameters ->
        provideHomeDataSource(
            this,
            parameters
        )
    }
    // Builds app.messaging.HomeViewModel, the class in this package, not the app.home one imported
    // above.
    viewModel { parameters ->
        provideHomeViewModel(
            this,
            parameters
        )
    }
    // Despite the provider's name, this builds the HomeViewModel imported from app.home.
    viewModel { parameters ->
        provideAuthViewModel(
            this,
            parameters
        )
    }
    viewModel { parameters ->
        provideDoctorHomeViewModel(
            this,
            parameters
        )
    }
    viewModel { parameters ->
        provideApiClient(
            this,
            parameters
        )
    }
}

private fun provideHomeDataSource(scope: Scope, parameters: ParametersHolder): HomeDataSource {
    // The two null arguments ask for no qualifier and no parameters, so the unqualified
    // ProviderApi definition is used, and get throws if none is registered.
    return HomeDataSource(scope.get(ProviderApi::class, null, null))
}

private fun provideHomeViewModel(scope: Scope, parameters: ParametersHolder): app.messaging.HomeViewModel {
    // ProviderStoredInfoProvider and ProviderLocalStorage are import aliases for ProviderSession
    // and UpdateCardPreferences; androidApplication() needs Koin to have been started with an
    // Android context.
    return app.messaging.HomeViewModel(scope.get(ProviderStoredInfoProvider::class, null, null), scope.get(AppPreferences::class, null, null), scope.get(HomeDataSource::class, null, null),
        scope.get(ProviderApi::class, null, null), scope.androidApplication(),
        scope.get(ProviderLocalStorage::class, null, null))
}

private fun provideAuthViewModel(scope: Scope, parameters: ParametersHolder): HomeViewModel {
    // This HomeViewModel takes the local storage first and the session second, the reverse of the
    // app.messaging one.
    return HomeViewModel(scope.get(ProviderLocalStorage::class, null, null),
        scope.get(ProviderStoredInfoProvider::class, null, null), scope.get(HomeDataSource::class, null, null),
        scope.androidApplication(), scope.get(DateUtils::class, null, null))
}

private fun provideDoctorHomeViewModel(scope: Scope, parameters: ParametersHolder): DoctorHomeViewModel {
    // Each HomeDataSource lookup runs the factory again, so this view model gets its own data
    // source.
    return DoctorHomeViewModel(scope.get(HomeDataSource::class, null, null), scope.get(DateUtils::class, null, null), scope.androidApplication(), scope.get(ProviderLocalStorage::class, null, null))
}

private fun provideApiClient(scope: Scope, parameters: ParametersHolder): PatientListViewModel {
    return PatientListViewModel(scope.get(DateUtils::class, null, null))
}
