/*
 * A screen for writing a message to a doctor, which renders each state that SendMessageViewModel
 * publishes. The shared MessageViewModel first emits a DoctorMessage event, and showReady then
 * sets the ReadyState that fills the header and picture. Sending does nothing before that, because
 * sendMessage returns while the state is null. Tapping the button passes the typed text to the
 * view model, which then emits LoadingState and later either SentState or ValidationErrorState.
 * SentState closes the host activity with RESULT_OK, and ValidationErrorState puts error text on
 * the input layout.
 */
package com.calnovex.provider.message.send

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.layoutbinding.DetailBinding
import app.notifications.ChatEvent
import app.notifications.DoctorMessage
import app.notifications.MessageViewModel
import com.calnovex.provider.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import states.LoadingState
import states.ReadyState
import states.SendState
import states.SentState
import app.tracking.EventTracker
import ui.ViewUtils
import ui.load
import f4.viewBinding

/**
 * The fragment is itself the Observer of SendState, so every state change arrives in onChanged.
 */
class SendMessageFragment : Fragment(
    R.layout.fragment_send_message
), Observer<SendState> {

    private val binding by viewBinding(DetailBinding::bind)

    private val sendViewModel: SendMessageViewModel by viewModel()

    private val navViewModel: MessageViewModel by sharedViewModel()

    private val analytics: EventTracker by inject()

    private fun setupViews() {
        // The button starts disabled, and only onTextChanged turns it on once the field holds at
        // least one character. For example, typing "a" gives length 1 and enables it, and deleting
        // back to empty disables it again.
        binding.btnPrimary.setEnable(false)
        with(binding) {
            btnPrimary.setOnClickListener {
                analytics.track("submit_query")
                // Null text sends nothing. Text made only of spaces is still passed on, and the
                // view model rejects it as EMPTY_TEXT.
                inputEt.text?.toString()?.let {
                    sendViewModel.sendMessage(message = it)
                }
            }

            inputEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any error shown clears as soon as the user edits the field.
                    inputTil.error = null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btnPrimary.setEnable((s?.length ?: 0) > 0)
                }

            })
        }

    }

    private fun hideLoading() {
        binding.btnPrimary.setLoading(false)
    }

    private fun showLoading() {
        binding.btnPrimary.setLoading(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        analytics.setScreen("messages/send")
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // passing this sends each value to onChanged.
        sendViewModel.state.observe(viewLifecycleOwner, this)

        navViewModel.events.observe(viewLifecycleOwner) { onReceiveNavStateResult(navState = it) }
    }

    override fun onChanged(state: SendState) {
        when (state) {
            is SentState -> {
                binding.inputTil.error = null

                // RESULT_OK tells the calling activity that the message was sent before this
                // screen closes.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()

                hideLoading()
            }
            is LoadingState -> {
                binding.inputTil.error = null

                showLoading()
            }
            is ReadyState -> {
                // The subtitle string is a format pattern that String.format fills with the
                // doctor's name.
                binding.headerTwo.text =
                    getString(R.string.sendMessageSubtitle).format(state.doctor.name)

                binding.header.text = state.doctor.profileDisplayName
                binding.img.load(state.doctor.image, R.drawable.avatar_placeholder)

                ViewUtils.setCornerRadius(
                    binding.img,
                    resources.getDimensionPixelSize(R.dimen.doctorPictureCornerRadius)
                )
            }
            is ValidationErrorState -> {
                // The action is logged as empty_message for both error types, including OTHER from
                // a failed request.
                analytics.logAction("message_validation", "empty_message")
                binding.inputTil.error = getString(state.type.messageRes)

                hideLoading()
            }
        }
    }

    private fun onReceiveNavStateResult(navState: ChatEvent?) {
        // Null and any other kind of ChatEvent are ignored, so the screen stays without a
        // ReadyState.
        if (navState is DoctorMessage) {
            sendViewModel.showReady(
                doctor = navState.doctor,
                patientId = navState.patientId
            )
        }
    }
}
