package app.di3

import app.media.StoredInfoProvider
import app.provider.AppPreferences
import app.provider.MoshiProvider
import app.provider.ProviderSession
import logging.LoggerService
import navigation.Navigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber

/** View models of the screens reachable before sign-in. */
val viewModelModule = module {
}

/** What the start reads: preferences, the session and navigation. */
val serviceModule = module {
    single { AppPreferences("provider_preferences", androidContext()) }
    single { ProviderSession(get()) }
    single<StoredInfoProvider> { get<ProviderSession>() }
    single { Navigator }
    single { MoshiProvider.createMoshi(LoggerService { tag, message -> Timber.tag(tag).w(message) }) }
}

/** The signed-in definitions, loaded with [networkModule] when a token is stored or after sign-in. */
val allModules: List<Module> = listOf()

/** The HTTP client and the API services. */
val networkModule = module {
}
