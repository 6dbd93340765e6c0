/*
 * Form for sending a chosen questionnaire with an optional message. The shared
 * PatientDetailViewModel's SendQuestionnaireNavState sets the title and binds the submit button.
 * Submitting passes the typed text, the questionnaire and the shared store to
 * SendQuestionnaireViewModel. Its status LiveData then drives the button's loading state, the
 * return on success and the error toast. Back press and success both call restoreSavedState, with
 * success passing true.
 */
package com.calnovex.provider.patient.detail.questionnaire.send

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.ScrollFormBinding
import app.navstate.NavState
import app.navstate.PatientDetailViewModel
import app.navstate.SendQuestionnaireNavState
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaire.SendQuestionnaireViewModel
import questionnaire.SendStatus
import app.util.ToastUtils
import f4.viewBinding

class SendQuestionnaireFragment : Fragment(R.layout.scroll_form_view), Observer<SendStatus> {

    private val binding: ScrollFormBinding by viewBinding(ScrollFormBinding::bind)
    private val submitViewModel: SendQuestionnaireViewModel by viewModel()
    private val viewModel: PatientDetailViewModel by sharedViewModel()

    private fun handleState(state: NavState?) {
        when (state) {
            is SendQuestionnaireNavState -> {
                // Falls back to the questionnaire title when it has no display name.
                activity?.title =
                    state.sendQuestionnaire.displayName ?: state.sendQuestionnaire.title

                // Rebound on each matching state emission, so the click captures the latest
                // state's questionnaire and store.
                binding.submitButton.setOnClickListener { view ->
                    onSubmit(state, view)
                }
            }
            else -> Unit
        }
    }

    private fun onSubmit(state: SendQuestionnaireNavState, view: View) {
        // A null text is passed on unchanged; the view model receives it as given.
        val message = binding.textInput.text?.toString()
        submitViewModel.sendQuestionnaire(message, state.sendQuestionnaire, state.sharedStore)
    }

    private fun handleBackPress() {
        viewModel.restoreSavedState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        // Observed with the view lifecycle, so status updates stop touching the binding once the
        // view is gone.
        submitViewModel.status.observe(viewLifecycleOwner, this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }
    }

    override fun onChanged(state: SendStatus) {
        when (state) {
            SendStatus.LOADING -> binding.submitButton.setLoading(true)
            SendStatus.SUCCESS -> {
                binding.submitButton.setLoading(false)
                // Only success leaves the form, passing true, whereas back press calls
                // restoreSavedState with no argument.
                viewModel.restoreSavedState(true)
            }
            SendStatus.ERROR -> {
                binding.submitButton.setLoading(false)
                // Context is null once detached, in which case the error toast is skipped.
                context?.let {
                    ToastUtils.showToast(
                        getString(R.string.send_questionnaire_error),
                        it
                    )
                }
            }
        }
    }
}
