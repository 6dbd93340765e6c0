/*
 * Hosts the onboarding navigation graph and turns each NavState from OnBoardingViewModel into a
 * navigation step. Each step depends on the current destination, so a state arriving on a screen
 * it doesn't apply to changes nothing. Destination changes hide the toolbar on HOME and show it
 * with an up button elsewhere. NavStateFinish stores the returned session data, asks the
 * application to rebuild its network module, opens home and closes onboarding.
 */
package com.calnovex.provider.onboarding

import base.BaseActivity
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.calnovex.provider.R
import navigation.Navigator
import onboardingflow.NavState
import onboardingflow.NavStateError
import onboardingflow.NavStateFinish
import onboardingflow.NavStateNext
import onboardingflow.NavStateStart
import onboardingflow.NavStateVerify
import onboardingflow.NavStateWarning
import onboardingflow.OnBoardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.provider.AppCleanupHandler
import app.provider.AppPreferences
import app.provider.ProviderSession
import util.resetOverlays

class OnBoardingActivity : BaseActivity(), Observer<NavState>, OnDestinationChangedListener {

    private val viewModel: OnBoardingViewModel by viewModel()

    private val settingsStore: AppPreferences by inject()
    private val sessionStore: ProviderSession by inject()
    /**
     * This is lazy because the NAV_HOST view exists only after setContentView, and
     * findNavController throws if the view is missing.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.NAV_HOST)
    }
    /**
     * This is null until the graph has a current destination, and null matches none of the checks
     * in onChanged.
     */
    private val currentDestinationId: Int? get() = navController.currentDestination?.id
    private val sessionManager: Navigator by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_on_boarding
        )
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The graph must be set before the state observer below fires, because onChanged navigates
        // through navController.
        setUpNavigation(R.navigation.on_boarding)
        applyToolbarConfig(R.color.ON_BOARDING)
        // LiveData replays the latest value once the activity is started, so a state set before
        // recreation is handled again.
        viewModel.navState.observe(this, this)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.setDisplayHomeAsUpEnabled(destination.id != R.id.HOME)
        if (destination.id == R.id.HOME) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    override fun onChanged(navState: NavState) {
        when (navState) {
            is NavStateStart -> {
                resetOverlays()
                // A start state sent while already on HOME does nothing.
                if (currentDestinationId != R.id.HOME) navController.navigate(R.id.START)
            }
            is NavStateVerify -> {
                resetOverlays()
                // The verify step can only begin from HOME.
                if (currentDestinationId == R.id.HOME) navController.navigate(R.id.VERIFY_NEXT)
            }
            is NavStateNext -> {
                // On WARNING, Next pops the warning and returns to the screen below it. On
                // NEXT_STEP it advances to NEXT_DONE. Anywhere else it is ignored.
                if (currentDestinationId == R.id.WARNING) navController.popBackStack()
                else if (currentDestinationId == R.id.NEXT_STEP) navController.navigate(R.id.NEXT_DONE)
            }
            is NavStateWarning ->
                if (currentDestinationId == R.id.WARNING) navController.navigate(R.id.WARNING_NEXT)
            is NavStateError -> {
                resetOverlays()
                // On VERIFY, a retryable error leaves the user on the same screen, and only a
                // non-retryable one opens ERROR.
                if (currentDestinationId == R.id.HOME)
                    navController.navigate(R.id.FINISH)
                else if (currentDestinationId == R.id.VERIFY && !navState.isRetryable)
                    navController.navigate(R.id.ERROR)
                else if (currentDestinationId == R.id.WARNING)
                    navController.navigate(R.id.ERROR_WARNING)
            }
            is NavStateFinish -> {
                resetOverlays()
                // The token, user id and name are stored before the network module is rebuilt and
                // home is opened.
                sessionStore.setToken(navState.token)
                sessionStore.setUserId(navState.userId)
                settingsStore.setUserName(navState.userName)
                (application as? AppCleanupHandler)?.createNetworkModule()
                sessionManager.openHome(this, true)
                // This removes onboarding so that back from home does not return to it.
                finish()
            }
        }
    }

    companion object

}
