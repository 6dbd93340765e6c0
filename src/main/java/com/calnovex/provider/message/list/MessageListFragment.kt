/*
 * Reads the doctor and the patient id from the host activity's intent and lists that patient's
 * messages through a fragment-scoped view model. Taps and load requests go through an
 * activity-scoped view model. The list state controls the empty text and the adapter contents.
 * Ticket events from the activity-scoped model decide when the list loads or reloads.
 */
package com.calnovex.provider.message.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisible
import app.list.ItemClickListener
import app.notifications.MessageViewModel
import app.notifications.TicketEvent
import app.peltevia.HttpError
import app.peltevia.Loaded
import app.peltevia.Loading
import app.peltevia.MessageAdapter
import app.peltevia.MessageDiffCallback
import app.peltevia.MessageItem2
import app.peltevia.TicketItem
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.peltevia.MessageListViewModel as PatientMessagesViewModel

/**
 * The messages graph's list (messageDestination): the tickets and messages of the patient of
 * MessageActivity's intent, for its doctor ("provider"). A ticket is closed here, or commented on
 * the comment screen, and a closed ticket's comment opens its detail; the write button opens the
 * send-message screen.
 */
class MessageListFragment : Fragment(R.layout.fragment_message_list) {

    private val listViewModel: PatientMessagesViewModel by viewModel()
    /**
     * Scoped to the activity, so its events and ticket selection outlive this fragment's view.
     */
    private val navViewModel: MessageViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = requireActivity().intent
        // Without a provider extra the screen stays blank: no adapter, listener or observer is set
        // up. A missing patient_id becomes an empty string.
        val doctor = intent.getParcelableExtra<Doctor>("provider") ?: return
        val patientId = intent.getStringExtra("patient_id").orEmpty()

        val adapter = MessageAdapter(MessageDiffCallback())
        adapter.listener = object : ItemClickListener<MessageItem2> {
            override fun onItemClick(item: MessageItem2, position: Int, view: View?) {
                // Only ticket rows react, and the id of the tapped child view picks the action. A
                // tap on any other view id does nothing.
                if (item !is TicketItem) return
                when (view?.id) {
                    R.id.btnAction -> listViewModel.closeTicket(item, doctor.provider, patientId, doctor.name)
                    R.id.iconBtn -> navViewModel.sendMessage(item, doctor.provider, patientId)
                    // The detail screen receives the ticket's title, message and comment under the
                    // keys MessageDetailFragment reads.
                    R.id.prediction -> findNavController().navigate(R.id.detailDestination, bundleOf(
                        MessageDetailFragment.TITLE to item.title, MessageDetailFragment.TEXT to item.message,
                        MessageDetailFragment.COMMENT to item.comment))
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.messageList).adapter = adapter
        view.findViewById<View>(R.id.writeMessage).setOnClickListener { navViewModel.showDoctor(doctor, patientId) }

        listViewModel.observeUiState().observe(viewLifecycleOwner) { state ->
            view.findViewById<View>(R.id.emptyText).setVisible(state == HttpError.Empty)
            if (state is Loaded) adapter.submitList(state.messageList)
        }
        // The first load, and a reload with the ticket the comment screen closed; that selection
        // is then cleared.
        navViewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is TicketEvent && (event.ticket != null || listViewModel.observeUiState().value == Loading)) {
                // A ticketless event starts a load only while the list state is Loading. Once a
                // load has produced another state, ticket events without a ticket are ignored.
                listViewModel.loadPatientDetails(doctor, patientId, doctor.name, event.ticket)
                if (event.ticket != null) navViewModel.clearTicket()
            }
        }
    }
}
