/*
 * Shows the comment form for a ticket chosen elsewhere. A SendMessageEvent from the activity-wide
 * MessageViewModel fills the ticket card and passes the ticket and its ids to this fragment's own
 * MessageListViewModel. Submitting sends the typed text to closeTicket. The CommentState values
 * that model emits drive the button's loading spinner and the input's error, and on TicketAction
 * they hand the resulting ticket back to the shared model. Cancel calls clearTicket on the shared
 * model.
 */
package com.calnovex.provider.message.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.peltevia.CommentState
import app.peltevia.ComposeAction
import app.peltevia.FailedMessageState
import app.peltevia.ReplyAction
import app.peltevia.TicketAction
import app.layoutbinding.FormBinding
import app.notifications.ChatEvent
import app.notifications.MessageViewModel
import app.notifications.SendMessageEvent
import com.calnovex.provider.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.EventTracker
import app.extensions.setVisible
import f4.viewBinding

class AddCommentFragment : Fragment(R.layout.fragment_add_comment), Observer<CommentState> {
    private val binding by viewBinding(FormBinding::bind)

    /**
     * Scoped to this fragment, while navViewModel below is shared with the hosting activity.
     */
    private val commentViewModel: MessageListViewModel by viewModel()
    private val navViewModel: MessageViewModel by sharedViewModel()

    private val analytics: EventTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        analytics.setScreen("messages/add_comment")

        // Tied to the view lifecycle, so a view rebuilt from the back stack does not collect a
        // second observer.
        commentViewModel.messages.observe(viewLifecycleOwner, this)

        navViewModel.events.observe(viewLifecycleOwner, ::renderNavState)

        activity?.title = getString(R.string.commentTitle)
    }

    /**
     * Other event types are ignored here because the activity handles navigation for them.
     */
    private fun renderNavState(navState: ChatEvent?) {
        if (navState is SendMessageEvent) {
            val ticket = navState.message

            binding.includeItemCard.apply {
                cardTitle.text = ticket.title
                content.text = ticket.message

                // The ticket's time as the list shows it, split at its last ", ": "Dec 16, 9:00 AM"
                // shows "Dec 16," and "9:00 AM".
                val values = listOf(ticket.time.substringBeforeLast(", "), ticket.time.substringAfterLast(", "))

                // If the time has no ", ", both halves are the whole string, e.g. "Today" shows as
                // "Today," and "Today".
                subtitle.text = "${values[0]},"
                subtitleTwo.text = values[1]

                // Only the indicator stays visible; the card's other parts are hidden on this
                // form.
                indicator.setVisible(true)
                regular.setVisible(false)
                bxdText.setVisible(false)
                imageBox.setVisible(false)
                prediction.setVisible(false)
                iconBtn.setVisible(false)
            }

            // Whatever the model emits in response arrives through onChanged.
            commentViewModel.showReplyState(
                message = ticket,
                patientId = navState.patientId,
                providerId = navState.providerId
            )
        }
    }

    private fun showLoading() = binding.btnPrimary.setLoading(true)
    private fun hideLoading() = binding.btnPrimary.setLoading(false)

    private fun setupViews() = binding.run {
        // Stays disabled until onTextChanged sees at least one character.
        btnPrimary.setEnable(false)

        btnPrimary.setOnClickListener {
            analytics.logAction("submit_comment")

            // A null text makes the click do nothing, though the click is still logged above.
            val comment = etInput.text?.toString() ?: return@setOnClickListener

            commentViewModel.closeTicket(comment)
        }

        btnSecondary.setOnClickListener { navViewModel.clearTicket() }

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Parsed as (length or 0) > 0, so null text counts as empty.
                btnPrimary.setEnable(s?.length ?: 0 > 0)
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error left by a failed submit.
                tilInput.error = null
            }
        })
    }

    override fun onChanged(state: CommentState) = when (state) {
        is TicketAction -> {
            binding.tilInput.error = null
            hideLoading()

            // The ticket from the result goes to the shared model, where the activity and other
            // observers can react to it.
            navViewModel.selectTicket(state.ticket)
        }

        is ComposeAction -> {
            // clear error
            binding.tilInput.error = null
            showLoading()
        }

        is FailedMessageState -> {
            analytics.track("comment_validation", "empty_comment")
            // The shown text comes from the failure type's message resource, while the tracked
            // labels above stay fixed.
            binding.tilInput.error = getString(state.type.messageRes)
            hideLoading()
        }

        is ReplyAction -> {
            // do nothing
        }
    }
}
