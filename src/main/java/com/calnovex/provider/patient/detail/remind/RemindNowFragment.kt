/*
 * Drives the remind-now form, which has two text fields, each paired with a checkbox, and a submit
 * button. The shared navigation state supplies the schedule id, which asks remindViewModel to load
 * the reminder. remindViewModel then publishes ReminderState values. The fragment uses these to
 * toggle the button's loading spinner, fill in the loaded email and phone, place errors on the
 * right field, or pass the sent time back to the shared view model. All view work goes through a
 * binding that exists only between onCreateView and onDestroyView. Ticking, unticking and typing
 * keep each checkbox in step with its field's text.
 */
package com.calnovex.provider.patient.detail.remind

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.ScrollFormDualBinding
import app.navstate.NavState
import app.navstate.PatientDetailViewModel
import app.navstate.RemindNowNavState
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ViewUtils

/**
 * Implements Observer so the fragment itself can be passed to observe for ReminderState updates.
 */
internal class RemindNowFragment : Fragment(), Observer<ReminderState> {

    private val remindViewModel by viewModel<ChipView>()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every later use goes
     * through ?. or an early return.
     */
    private var binding: ScrollFormDualBinding? = null

    /**
     * Email errors go to the first input layout and phone errors to the second. OTHER shows the
     * status text, and NONE clears all three. A type with no message of its own falls back to
     * genericError.
     */
    private fun showFieldError(type: ChipView.ErrorType) {
        val messageRes = type.messageRes() ?: R.string.genericError
        when (type) {
            ChipView.ErrorType.EMPTY_EMAIL, ChipView.ErrorType.INVALID_EMAIL -> {
                binding?.firstInputLayout?.error = getString(messageRes)
            }
            ChipView.ErrorType.EMPTY_PHONE, ChipView.ErrorType.INVALID_PHONE -> {
                binding?.secondInputLayout?.error = getString(messageRes)
            }
            ChipView.ErrorType.OTHER -> {
                binding?.statusText?.let { ViewUtils.setVisible(it, true) }
                binding?.statusText?.setText(messageRes)
            }
            ChipView.ErrorType.NONE -> {
                binding?.statusText?.let { ViewUtils.setVisible(it, false) }
                binding?.firstInputLayout?.error = null
                binding?.secondInputLayout?.error = null
            }
            else -> {
            }
        }
    }

    private fun hideLoading() {
        binding?.submitButton?.setLoading(false)
    }

    private fun setupViews() {
        activity?.setTitle(getString(R.string.remindNowTitle))
        val binding = this.binding ?: return
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Unticks the box when the field is cleared and ticks it once text is entered.
            override fun afterTextChanged(s: Editable?) {
                binding.firstInputLayout.error = null
                // Unticking here fires clearEmailOnUncheck, whose setText("") runs this watcher
                // again with the box already unticked, so neither branch matches and the loop
                // ends.
                if (s.isNullOrBlank() && binding.firstCheckBox.isChecked) {
                    binding.firstCheckBox.isChecked = false
                } else if (!s.isNullOrEmpty() && !binding.firstCheckBox.isChecked) {
                    binding.firstCheckBox.isChecked = true
                }
            }
        })
        // Unticking wipes the email text; ticking leaves the text as it is.
        binding.firstCheckBox.setOnCheckedChangeListener { button, isChecked -> clearEmailOnUncheck(binding, button, isChecked) }
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Unticks the box when the field is cleared and ticks it once text is entered.
            override fun afterTextChanged(s: Editable?) {
                binding.secondInputLayout.error = null
                if (s.isNullOrBlank() && binding.secondCheckBox.isChecked) {
                    binding.secondCheckBox.isChecked = false
                } else if (!s.isNullOrEmpty() && !binding.secondCheckBox.isChecked) {
                    binding.secondCheckBox.isChecked = true
                }
            }
        })
        // Unticking wipes the phone text, mirroring the email pair above.
        binding.secondCheckBox.setOnCheckedChangeListener { button, isChecked -> clearPhoneOnUncheck(binding, button, isChecked) }
        binding.submitButton.setOnClickListener { view -> submitReminder(binding, view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollFormDualBinding.inflate(
            inflater,
            container,
            false
        )
        // Must run after binding is assigned, since setupViews returns early when binding is null.
        setupViews()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold on to a destroyed view
        // hierarchy.
        binding = null
    }

    /**
     * Scoped to the activity, so its navigation state is the same instance other fragments of that
     * activity read and set.
     */
    private val sharedViewModel by sharedViewModel<PatientDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop at onDestroyView, when
        // binding becomes null.
        remindViewModel.reminderState().observe(viewLifecycleOwner, this)
        sharedViewModel.state.observe(viewLifecycleOwner) { state ->
            handleReminderLoaded(state)
        }
        // While this view exists, the enabled callback handles back presses in place of the
        // activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPressed()
        }
    }

    private fun showLoading() {
        binding?.submitButton?.setLoading(true)
        // Hiding the status text keeps an earlier OTHER message from staying visible during a new
        // request.
        binding?.statusText?.let { ViewUtils.setVisible(it, false) }
    }

    private fun clearEmailOnUncheck(binding: ScrollFormDualBinding, button: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            binding.firstInput.setText("")
        }
    }

    private fun clearPhoneOnUncheck(binding: ScrollFormDualBinding, button: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            binding.secondInput.setText("")
        }
    }

    /**
     * A ticked box sends its field's text, or "" when the text is null. An unticked box sends null
     * for that channel. For example, email ticked with text x and phone unticked gives
     * sendReminder(x, null).
     */
    private fun submitReminder(binding: ScrollFormDualBinding, view: View) {
        val email = if (binding.firstCheckBox.isChecked) binding.firstInput.text?.toString()
            ?: "" else null
        val phone = if (binding.secondCheckBox.isChecked) binding.secondInput.text?.toString() ?: ""
        else null
        remindViewModel.sendReminder(email, phone)
    }

    override fun onChanged(state: ReminderState) {
        when (state) {
            is ErrorState -> {
                hideLoading()
                showFieldError(state.type)
            }
            is LoadedState -> {
                hideLoading()
                // Setting the text fires the watchers, which tick each filled-in field's checkbox,
                // so that field is sent unless the user unticks it.
                state.stateData.sharedStore().patient?.email?.let { binding?.firstInput?.setText(it) }
                state.stateData.sharedStore().patient?.phone?.let { binding?.secondInput?.setText(it) }
            }
            is LoadingState -> {
                showLoading()
            }
            is SentState -> {
                hideLoading()
                // Hands the send time, in epoch milliseconds, to the shared model as the new time
                // of this event.
                sharedViewModel.updateEventTime(state.stateData.eventId(), state.sentAt)
            }
        }
    }

    private fun handleReminderLoaded(state: NavState?) {
        // Other navigation states and a missing scheduleId leave the screen untouched.
        val data = (state as? RemindNowNavState) ?: return
        val scheduleId = data.scheduleId ?: return
        // A missing patient name is formatted as an empty string.
        binding?.titleText?.text = getString(R.string.remindNowPatientMessage).format(data.sharedStore.patient?.fullName ?: "")
        remindViewModel.loadReminder(scheduleId, data.sharedStore)
    }

    private fun handleBackPressed() {
        // Steps back to prevState only when the current state is a RemindNowNavState; otherwise
        // the press has no effect.
        val remindNowNavState = sharedViewModel.state.value as? RemindNowNavState
        remindNowNavState?.let {
            sharedViewModel.setState(remindNowNavState.prevState)
        }
    }
}
