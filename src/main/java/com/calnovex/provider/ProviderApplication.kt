/*
 * Sets up crash reporting, dependency injection and a per-install device ID when the process
 * starts. onCreate plants the crash-reporting Timber tree, enables Crashlytics and then starts
 * Koin. The preference lookups are lazy Koin gets, so they must not run before initKoin. The
 * network-related modules are loaded only when a stored token exists, and createNetworkModule and
 * cleanUp load and unload the same module list, so AppCleanupHandler callers can switch them on
 * and off later.
 */
package com.calnovex.provider

import android.app.Application
import app.di3.allModules
import app.di3.networkModule
import app.di3.serviceModule
import app.di3.viewModelModule
import app.media.StoredInfoProvider
import app.provider.AppCleanupHandler
import app.provider.AppPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.error.DefinitionOverrideException
import timber.log.Timber
import java.util.UUID

open class ProviderApplication : Application(), AppCleanupHandler {

    private val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StoredInfoProvider>()
    }
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppPreferences>()
    }

    override fun onCreate() {
        super.onCreate()

        Timber.plant(CrashReportingTree())
        // Firebase's own start-up provider has already done this on a device (then it returns that app); the
        // settings come from res/values/firebase.xml.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        initKoin()

        // Runs after initKoin because the lazy preferences lookup needs a started Koin. An ID is
        // generated only when none, or a blank one, is stored, so it stays fixed for the install.
        val token = preferences.getDeviceId()
        if (token.isNullOrBlank()) {
            val newToken = UUID.randomUUID().toString()
            preferences.setDeviceId(newToken)
        }
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@ProviderApplication)
            androidLogger()
            modules(listOf(viewModelModule, serviceModule))
            // With no token yet, only viewModelModule and serviceModule are available until
            // createNetworkModule is called.
            if(!userRepository.getToken().isNullOrEmpty()) {
                createNetworkModule()
            }
        }
    }

    override fun createNetworkModule() {
        try {
            // A DefinitionOverrideException thrown while loading is swallowed and startup continues.
            loadKoinModules(allModules + networkModule)
        } catch (e: DefinitionOverrideException) {
            // Ignored
        }
    }

    override fun cleanUp() {
        unloadKoinModules(allModules + networkModule)
    }

}
