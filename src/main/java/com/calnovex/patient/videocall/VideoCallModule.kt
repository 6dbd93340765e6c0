/*
 * Registers the video-call flow with Koin. Each single entry is built once and shared, so the
 * CallState that CallManager gets is the same one CallErrorViewModel reads. Each viewModel entry
 * is created for its owning screen, with constructor arguments resolved by get().
 */
package com.calnovex.patient.videocall

import calls.CallManager
import callerror.CallErrorViewModel
import callstate.CallState
import incoming.RingingViewModel
import navigation.StreamStateListener
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import permission.PermissionChecker
import permissions.CameraStateViewModel
import preferences.PreferenceStore
import routing.RouteViewModel
import services.ConsentService
import session.CallViewModel
import welcome.WelcomeViewModel

/** The video-call flow (VideoCallActivity and its screens). */
val videoCallModule = module {
    single { CallState() }
    single { CallManager(get(), get()) }
    single { ConsentService(get()) }
    single { PermissionChecker(androidContext()) }
    single { PreferenceStore(androidContext()) }
    viewModel { StreamStateListener(get()) }
    viewModel { RouteViewModel(get(), get()) }
    viewModel { WelcomeViewModel() }
    // These are three distinct PermissionViewModel classes from different packages, so the
    // requested type alone decides which one a screen receives.
    viewModel { app.permission.state.PermissionViewModel() }
    viewModel { permissionstate.PermissionViewModel(get(), androidContext()) }
    viewModel { permission.PermissionViewModel(get()) }
    viewModel { CameraStateViewModel(androidContext()) }
    viewModel { CallViewModel(get()) }
    viewModel { RingingViewModel() }
    viewModel { CallErrorViewModel(get()) }
}
