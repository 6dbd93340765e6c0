package app.di3

import app.media.StoredInfoProvider
import app.provider.AppPreferences
import app.provider.MoshiProvider
import app.provider.ProviderSession
import app.tracking.EventTracker
import com.calnovex.provider.onboarding.forgotpassword.ForgotPasswordViewModel
import com.calnovex.provider.onboarding.login.LoginViewModel
import com.calnovex.provider.onboarding.setpassword.SetPasswordViewModel
import com.calnovex.provider.onboarding.twofactor.TwoFactorPresenter
import logging.LoggerService
import navigation.Navigator
import onboardingflow.OnBoardingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber

/** View models of the screens reachable before sign-in. */
val viewModelModule = module {
    viewModel { OnBoardingViewModel() }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { app.auth.state.LoginViewModel(get(), get()) }
    viewModel { SetPasswordViewModel(get()) }
    viewModel { ForgotPasswordViewModel(get()) }
    factory { TwoFactorPresenter(get()) }
}

/** What the start reads: preferences, the session and navigation. */
val serviceModule = module {
    single { AppPreferences("provider_preferences", androidContext()) }
    single { ProviderSession(get()) }
    single<StoredInfoProvider> { get<ProviderSession>() }
    single { Navigator }
    // Tracking stays off (EventTracker's default).
    single { EventTracker(androidApplication(), 0, "") }
    single { MoshiProvider.createMoshi(LoggerService { tag, message -> Timber.tag(tag).w(message) }) }
}

/** The signed-in definitions, loaded with [networkModule] when a token is stored or after sign-in. */
val allModules: List<Module> = listOf()

/** The HTTP client and the API services. */
val networkModule = module {
}
