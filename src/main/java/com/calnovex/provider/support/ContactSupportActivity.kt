/*
 * Hosts the support navigation graph and keeps the title and screen in step with it. onCreate
 * inflates the layout, sets up the toolbar, graph and host, then listens to the view model's nav
 * state and to destination changes. A SurveyNavStateDone value moves the user to the thanks
 * destination, but only from home.
 */
package com.calnovex.provider.support

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.base.BaseActivity
import app.support.MessageBase
import app.support.SurveyNavStateDone
import app.support.SurveyNavStateIdle
import app.support.SupportViewModel
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactSupportActivity : BaseActivity(), NavController.OnDestinationChangedListener {

    /**
     * Lazy so the lookup runs only after setContentView in onCreate has inflated the navHost view
     * it needs.
     */
    private val navController by lazy { findNavController(R.id.navHost) }
    private val viewModel by viewModel<SupportViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_support)
        setupToolbar()
        setNavGraph(R.navigation.support)
        setNavHost(R.id.navHost)
        setupObservers()
        viewModel.navState.observe(this) { onNavStateChanged(it) }
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations other than home and blank keep whatever title is already set.
        when (destination.id) {
            R.id.home -> {
                this.title = getString(R.string.contactSupport)
            }

            R.id.blank -> {
                this.title = ""
            }
        }
    }

    private fun onNavStateChanged(navState: MessageBase?) {
        when (navState) {
            SurveyNavStateIdle -> {}
            SurveyNavStateDone -> {
                // The check keeps a repeated Done value from navigating to thanks again once the
                // user has left home.
                if (navController.currentDestination?.id == R.id.home) {
                    navController.navigate(R.id.thanks)
                }
            }
            null -> {}
        }
    }
}
