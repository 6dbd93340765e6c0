package app.di3

import api.AuthInterceptor
import api.CustomHeaderInterceptor
import api.HttpClientFactory
import api.ServiceFactory
import api.UnauthorizedResponseInterceptor
import api.UserAgentInterceptor
import app.fetch.CacheProvider
import app.interceptor.ApplicationCacheInterceptor
import app.interceptor.NetworkResponseCacheInterceptor
import app.interceptor.RedirectionInterceptor
import app.interceptor.SentryOkHttpInterceptor
import app.media.StoredInfoProvider
import app.network.ApiFactory
import app.provider.AppCleanupHandler
import app.provider.AppPreferences
import app.provider.LogoutHandler
import app.provider.MoshiProvider
import app.provider.ProviderSession
import app.provider.UpdateCardPreferences
import app.tracking.EventTracker
import com.calnovex.provider.BuildConfig
import com.calnovex.provider.R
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
import org.koin.core.qualifier.named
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
    // The backend's base URL, the one setting that points the app at a server
    single(named("baseUrl")) { androidContext().getString(R.string.base_url) }
    single { Navigator }
    // Tracking stays off (EventTracker's default).
    single { EventTracker(androidApplication(), 0, "") }
    single { MoshiProvider.createMoshi(LoggerService { tag, message -> Timber.tag(tag).w(message) }) }
    // AuthApi is needed before sign-in (login, two-factor, passwords)
    single { ApiFactory.create(BuildConfig.DEBUG, get(named("baseUrl")), get()) }
    // The push service's notifiers: a push can come after logout has unloaded the signed-in modules
    single { app.messaging.NotificationHelper }
    single { app.notifications.PatientNotifier() }
    // Read by account settings, which the home can still open after a refused call has logged out
    single { app.datetime.DateUtils() }
}

/** The home screens (ProviderHomeActivity): what their view models in app.messaging.module read besides the API. */
val homeModule = module {
    single { UpdateCardPreferences("update_card_preferences", androidContext(), get()) }
    viewModel { app.support.SupportViewModel(get()) }
    single { app.provider.DateFormatter(get(), androidContext()) }
    factory { app.patientlist.ActiveTimeFormatter(get()) }
}

/**
 * The patient detail screens (PatientDetailActivity): the summary's data sources (their view
 * models are app/navstate/PatientDetailModule.kt's).
 */
val patientDetailModule = module {
    single { app.navstate.PatientDetailHelper }
    single { app.patient.PatientDetailCache() }
    single { app.patient.PatientDetailRemoteDataSource(get()) }
    single<app.patient.PatientDataSource> { app.patient.PatientDetailRepository(get(), get()) }
    single { app.patient.remote.CtcDetailRepository(get()) }
}

/** The signed-in definitions, loaded with [networkModule] when a token is stored or after sign-in. */
val allModules: List<Module> = listOf(
    homeModule, app.messaging.module, app.di.appModule, com.calnovex.patient.videocall.videoCallModule,
    patientDetailModule, app.navstate.module, app.nav.ctcModule, app.notifications.patientMessagesModule, app.enroll.module,
    app.media.mediaModule,
    app.di2.surveyModule, app.di2.questionnaireModule
)

/** The HTTP client and the API services. */
val networkModule = module {
    single { CacheProvider("http_cache", androidContext()) }
    single { LogoutHandler(get(), get(), androidContext() as AppCleanupHandler, get()) }
    single {
        HttpClientFactory.createClient(
            cache = get(),
            authInterceptor = AuthInterceptor(get(), get(), get()),
            networkResponseCacheInterceptor = NetworkResponseCacheInterceptor(),
            applicationCacheInterceptor = ApplicationCacheInterceptor(),
            redirectionInterceptor = RedirectionInterceptor(),
            userAgentInterceptor = UserAgentInterceptor(androidContext().getString(R.string.app_name)),
            unAuthorizedResponseInterceptor = UnauthorizedResponseInterceptor(androidContext(), get()),
            customHeaderInterceptor = CustomHeaderInterceptor(BuildConfig.DEBUG),
            sentryOkHttpInterceptor = SentryOkHttpInterceptor(),
            enableLogging = BuildConfig.DEBUG
        )
    }
    single { ServiceFactory.createProviderService(get(named("baseUrl")), get(), get()) }
    single { ServiceFactory.createClientService(get<String>(named("baseUrl")) + "upload/", get(), get()) }
    single { ServiceFactory.createRemoteService(get(named("baseUrl")), get(), get()) }
}
