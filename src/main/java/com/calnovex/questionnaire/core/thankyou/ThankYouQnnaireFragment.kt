/*
 * Shows the screen that follows a finished questionnaire. It watches the activity-shared
 * questionnaire state, and on a basic or plain state it either shows the completion text at once
 * or starts a load in the fragment's own view model. It then follows that load's state to show a
 * spinner, show the completion text, or hand pending events back to the shared view model. The
 * back press and the action button both act through the shared view model.
 */
package com.calnovex.questionnaire.core.thankyou

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import base.BaseFragment
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.R
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel
import binding.ProgressScrollBinding
import questionnaire.screens.BasicQuestionnaireState
import questionnaire.screens.BaseQuestionnaireState
import questionnaire.screens.PlainQuestionnaireState
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.detail.ContentState
import app.detail.DetailViewModel
import app.detail.LoadingState
import app.detail.PendingSubmitState
import app.detail.ThankYouState
import androidx.core.view.isVisible
import f4.viewBinding

class ThankYouQnnaireFragment : BaseFragment(R.layout.fragment_thankyou_listing),
    Observer<ThankYouState> {

    /**
     * Koin scopes this view model to the fragment, so its load state goes away with the fragment,
     * while detailViewModel is shared with the activity and outlives it.
     */
    private val thankYouViewModel : DetailViewModel by viewModel()
    private val detailViewModel : QnnaireDetailViewModel by activityViewModel()

    private val binding by viewBinding(ProgressScrollBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailViewModel.getUiState().observe(viewLifecycleOwner, ::onQnnaireStateChanged)
        // The callback is tied to the view lifecycle, so it is detached when the view is destroyed
        // and re-added on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding.actionButton.text = getString(R.string.next)
        binding.actionButton.setOnClickListener {
            detailViewModel.resetState()
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback is created enabled, so it takes every back press; with
            // blockBackNavigation set, a press does nothing at all.
            if(!ThankYouQnnaireFragmentArgs.fromBundle(requireArguments()).blockBackNavigation){
                // Only loaded content resets the flow; loading, pending or a not-yet-set null
                // value all go to resumeRetry.
                when(thankYouViewModel.state.value){
                    is ContentState -> detailViewModel.resetState()
                    else -> detailViewModel.resumeRetry()
                }
            }
        }
    }

    private fun onQnnaireStateChanged(state: BaseQuestionnaireState?){
        // The plain state (after NEXT) is what the all-done thank-you opens on
        if(state is BasicQuestionnaireState || state is PlainQuestionnaireState){
            // Arguments are parsed on every state change, and a missing ignoreQuestionThanksList
            // throws here.
            if(ThankYouQnnaireFragmentArgs.fromBundle(requireArguments()).ignoreQuestionThanksList){
                showContent(state.questionnaire)
            }else {
                // The auth value is null when no provider authorisation is set.
                thankYouViewModel.load(
                    state.surveyId,
                    state.questionnaire,
                    detailViewModel.getCurrentEvent(),
                    detailViewModel.getProviderAuthorisation()?.auth)

                // LiveData does not register the same observer with the same owner twice, so
                // repeated matching states only trigger new loads.
                thankYouViewModel.state.observe(viewLifecycleOwner, this)
            }
        }
    }

    /**
     * The when is a statement, so any other ThankYouState subtype is silently ignored.
     */
    override fun onChanged(value: ThankYouState) {
        when(value){
            is ContentState -> showContent(value.questionnaire)
            is PendingSubmitState -> detailViewModel.showQuestionnaireContent(value.events, value.extras)
            is LoadingState -> {
                binding.scrollView.isVisible = false
                binding.progressBar.isVisible = true
            }
        }
    }

    private fun showContent(content: QuestionnaireV2) {
        binding.scrollView.isVisible = true
        binding.progressBar.isVisible = false

        // A null completedHeader or completedSubHeader falls back to the default string resources.
        binding.bodyText.text = content.completedHeader ?: getString(R.string.default_header)
        binding.titleText.text = content.completedSubHeader ?: getString(R.string.default_subheader)
        binding.iconImage.setImageResource(R.drawable.ic_tick_submission)
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }
}
