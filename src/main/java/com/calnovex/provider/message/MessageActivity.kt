/*
 * Hosts the message screens' navigation graph and turns events from the shared MessageViewModel
 * into navigation moves, each taken only when the current destination is the one that event
 * expects. Destination changes set the toolbar icon and title for the list, detail and comment
 * screens. Back on the list screen, when this activity is the task root, opens home and finishes
 * instead of closing the app.
 */
package com.calnovex.provider.message

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.notifications.ChatEvent
import app.notifications.DoctorMessage
import app.notifications.MessageViewModel
import app.notifications.SendMessageEvent
import app.notifications.TicketEvent
import com.calnovex.provider.R
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import f4.hideKeyboard

class MessageActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    /**
     * Looked up lazily because the NavHostFragment exists only after setContentView inflates the
     * layout; before that the lookup returns null and the cast throws.
     */
    private val navController by lazy {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        fragment.navController
    }

    private val viewModel: MessageViewModel by viewModel()

    private val session: Navigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_message)
        setupNavigation()
        title = getString(R.string.messagesTitle)

        viewModel.events.observe(this, ::handleNavState)

        // NavController calls a newly added listener at once with the current destination, so the
        // toolbar is set up for the start screen.
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Null before the graph has a destination, so no branch in handleNavState can match then.
     */
    private val currentDestinationId get() = navController.currentDestination?.id

    /**
     * Checking the destination keeps a repeated event, such as the last value LiveData hands to a
     * new observer after recreation, from navigating twice or popping the wrong screen.
     */
    private fun handleNavState(navState: ChatEvent?) {
        when (navState) {
            is TicketEvent -> if (currentDestinationId == R.id.ticketDestination) {
                navController.popBackStack()
            }
            is DoctorMessage -> if (currentDestinationId == R.id.messageDestination) {
                navController.navigate(R.id.doctorDestination)
            }
            is SendMessageEvent -> if (currentDestinationId == R.id.messageDestination) {
                navController.navigate(R.id.sendMessageDestination)
            }
            null -> {
                // ignore
            }
        }
    }

    /**
     * Destinations without a branch, such as the doctor and send-message screens, leave the
     * toolbar and title as they were.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) = when (destination.id) {
        R.id.messageDestination -> {
            setToolbarMode(R.drawable.back_icon)
            // A keyboard opened on a sub-screen would otherwise stay up over the list.
            window.decorView.hideKeyboard()
            title = getString(R.string.messagesTitle)
        }
        R.id.detailDestination -> {
            setToolbarMode(R.drawable.back_icon)
            title = getString(R.string.ticketDetailTitle)
        }
        R.id.ticketDestination -> {
            setToolbarMode(R.drawable.close_icon)
            title = getString(R.string.commentTitle)
        }
        else -> {
        }
    }

    /**
     * As task root, leaving the list would leave the app, so home is opened first and this
     * activity finished; back or up from the list's sub-screens returns to the list.
     */
    override fun onBackPressed() {
        if (isTaskRoot && currentDestinationId == R.id.messageDestination) {
            session.openHome(this, true)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent() keeps returning the intent that first launched the reused
        // activity.
        setIntent(intent)
    }
}
