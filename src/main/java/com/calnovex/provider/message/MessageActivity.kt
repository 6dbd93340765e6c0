package com.calnovex.provider.message

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.notifications.ChatEvent
import app.notifications.DoctorMessage
import app.notifications.FragmentLayouts
import app.notifications.ImagePlaceholder
import app.notifications.MessageViewModel
import app.notifications.SendMessageEvent
import app.notifications.StringResources
import app.notifications.TicketEvent
import app.notifications.ViewIds
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import f4.hideKeyboard

class MessageActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    /**
     * Lazy because the nav host fragment exists only after setContentView inflates the layout.
     */
    private val navController by lazy {
        val fragment =
            supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        fragment.navController
    }

    private val viewModel: MessageViewModel by viewModel()

    private val session: Navigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(FragmentLayouts.messageActivity)
        setupNavigation()
        title = getString(StringResources.messagesTitle)

        viewModel.events.observe(this, ::handleNavState)

        // The listener is also called at once for the current destination, so the first screen
        // gets its toolbar and title.
        navController.addOnDestinationChangedListener(this)
    }

    private val currentDestinationId get() = navController.currentDestination?.id

    /**
     * Each event acts only while the matching destination is shown, so an event delivered again to
     * a new observer neither navigates twice nor pops the wrong screen.
     */
    private fun handleNavState(navState: ChatEvent?) {
        when (navState) {
            is TicketEvent -> if (currentDestinationId == ViewIds.ticketDestination) {
                navController.popBackStack()
            }
            is DoctorMessage -> if (currentDestinationId == ViewIds.messageDestination) {
                navController.navigate(ViewIds.doctorDestination)
            }
            is SendMessageEvent -> if (currentDestinationId == ViewIds.messageDestination) {
                navController.navigate(ViewIds.sendMessageDestination)
            }
            null -> {
                // ignore
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) = when (destination.id) {
        ViewIds.messageDestination -> {
            setToolbarMode(ImagePlaceholder.main)
            // Returning to the list hides any keyboard left open by the previous screen.
            window.decorView.hideKeyboard()
            title = getString(StringResources.messagesTitle)
        }
        ViewIds.detailDestination -> {
            setToolbarMode(ImagePlaceholder.main)
            title = getString(StringResources.detailTitle)
        }
        ViewIds.ticketDestination -> {
            setToolbarMode(ImagePlaceholder.comment)
            title = getString(StringResources.commentTitle)
        }
        else -> {
        }
    }

    /**
     * As task root, leaving the list would leave the app, so home is opened first and this
     * activity finished; back or up from the list's sub-screens returns to the list.
     */
    override fun onBackPressed() {
        if (isTaskRoot && currentDestinationId == ViewIds.messageDestination) {
            session.openHome(this, true)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the newest intent instead of the one this activity was created
        // with.
        setIntent(intent)
    }
}
