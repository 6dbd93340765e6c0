package com.calnovex.provider.onboarding

import base.BaseActivity
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import navigation.Navigator
import onboardingflow.NavDestinations
import onboardingflow.NavGraph
import onboardingflow.NavState
import onboardingflow.NavStateError
import onboardingflow.NavStateFinish
import onboardingflow.NavStateNext
import onboardingflow.NavStateStart
import onboardingflow.NavStateVerify
import onboardingflow.NavStateWarning
import onboardingflow.OnBoardingLayout
import onboardingflow.OnBoardingViewModel
import onboardingflow.ToolbarConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.provider.AppCleanupHandler
import app.provider.AppPreferences
import app.provider.ProviderSession
import util.resetOverlays

/**
 * Turns each NavState from the view model into at most one navigation step.
 */
class OnBoardingActivity : BaseActivity(), Observer<NavState>, OnDestinationChangedListener {

    private val viewModel: OnBoardingViewModel by viewModel()

    private val settingsStore: AppPreferences by inject()
    private val sessionStore: ProviderSession by inject()
    /**
     * Lazy because the nav host exists only after setContentView; resolving it earlier fails.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, NavDestinations.NAV_HOST)
    }
    /**
     * Null when no destination is current, so every equality check below is false.
     */
    private val currentDestinationId: Int? get() = navController.currentDestination?.id
    private val sessionManager: Navigator by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            OnBoardingLayout.ACTIVITY_ON_BOARDING
        )
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setUpNavigation(NavGraph.ON_BOARDING)
        applyToolbarConfig(ToolbarConfig.ON_BOARDING)
        // Observed after setUpNavigation so states reaching onChanged find the graph in place.
        viewModel.navState.observe(this, this)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.setDisplayHomeAsUpEnabled(destination.id != NavDestinations.HOME)
        if (destination.id == NavDestinations.HOME) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    override fun onChanged(navState: NavState) {
        // LiveData redelivers the latest state when observation resumes, e.g. after rotation, so
        // each step checks the current destination before navigating.
        when (navState) {
            is NavStateStart -> {
                resetOverlays()
                if (currentDestinationId != NavDestinations.HOME) navController.navigate(NavDestinations.START)
            }
            is NavStateVerify -> {
                resetOverlays()
                if (currentDestinationId == NavDestinations.HOME) navController.navigate(NavDestinations.VERIFY_NEXT)
            }
            is NavStateNext -> {
                if (currentDestinationId == NavDestinations.WARNING) navController.popBackStack()
                else if (currentDestinationId == NavDestinations.NEXT_STEP) navController.navigate(NavDestinations.NEXT_DONE)
            }
            is NavStateWarning ->
                if (currentDestinationId == NavDestinations.WARNING) navController.navigate(NavDestinations.WARNING_NEXT)
            is NavStateError -> {
                resetOverlays()
                // From HOME any error leads to FINISH; on VERIFY only a non-retryable error leaves
                // the screen; other destinations ignore errors.
                if (currentDestinationId == NavDestinations.HOME)
                    navController.navigate(NavDestinations.FINISH)
                else if (currentDestinationId == NavDestinations.VERIFY && !navState.isRetryable)
                    navController.navigate(NavDestinations.ERROR)
                else if (currentDestinationId == NavDestinations.WARNING)
                    navController.navigate(NavDestinations.ERROR_WARNING)
            }
            is NavStateFinish -> {
                resetOverlays()
                // Session and user name are stored before openHome runs; finish() then drops
                // onboarding from the back stack.
                sessionStore.setToken(navState.token)
                sessionStore.setUserId(navState.userId)
                settingsStore.setUserName(navState.userName)
                (application as? AppCleanupHandler)?.createNetworkModule()
                sessionManager.openHome(this, true)
                finish()
            }
        }
    }

    companion object

}
