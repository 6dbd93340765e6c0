/*
 * Shows a screen for a questionnaire containing question types the app cannot handle, with body
 * text filled from a navigation argument. It reads the activity-scoped detail view model's current
 * UI state once to decide whether the continue control appears, then observes that state to open a
 * welcome dialog whenever an active scored state arrives. Continue asks the detail view model to
 * refresh its state, update only dismisses the keyboard, and both log an analytics event. When the
 * navigation arguments ask for it, back presses are swallowed for as long as the view exists.
 */
package com.calnovex.questionnaire.core

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.questionnaire.builder.UnsupportedQuestionFragmentArgs
import app.text3.QuestionType
import app.tracking.EventTracker
import app.extensions.dismissKeyboard
import app.extensions.setVisible
import f4.viewBinding
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import binding.TwoTextScrollBinding
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel
import com.calnovex.questionnaire.core.detail.WelcomeDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import questionnaire.screens.BaseQuestionnaireState
import questionnaire.screens.ScoredQuestionnaireState

class UnsupportedQuestionFragment : BaseFragment(R.layout.fragment_unsupported_question) {
    private val detailViewModel: QnnaireDetailViewModel by activityViewModel()
    private val analytics: EventTracker by inject()

    private val viewModel: UnsupportedQuestionFragmentArgs by navArgs()
    private val binding by viewBinding(TwoTextScrollBinding::bind)
    private val sharedViewModel: UnsupportedQuestionFragmentArgs by navArgs()

    private fun onContinueClicked(view: View) {
        detailViewModel.refreshState()
        analytics.track("unsupported_continue")
    }

    private fun onUpdateClicked(view: View) {
        context?.dismissKeyboard()
        analytics.track("unsupported_update")
    }

    private fun handleEvent(state: BaseQuestionnaireState?) {
        when (state) {
            is ScoredQuestionnaireState -> {
                // Only an active scored state opens the sheet; a null maxCount is passed on as 0.
                if (state.active) {
                    showWelcomeSheet(
                        canContinue = state.maxCount ?: 0,
                        questionnaire = state.questionnaire,
                        event = state.event
                    )
                }
            }
            else -> {}
        }
    }

    private fun showWelcomeSheet(canContinue: Int, questionnaire: QuestionnaireV2, event: QnnaireEvent<Any>?) {
        lifecycleScope.launch {
            // The block is suspended until the fragment is at least resumed, so the dialog is
            // never shown while paused or stopped; it is cancelled if the lifecycle is destroyed
            // first.
            lifecycle.whenResumed {
                // A null welcome header becomes an empty string, and a null event gives a null
                // schedule time.
                val sheet = WelcomeDialogFragment.newInstance(
                    WelcomeDialogFragment.WelcomeArguments(
                        canContinue,
                        questionnaire.welcomeHeader ?: "",
                        questionnaire.welcomeSubHeader,
                        questionnaire.welcomeImage,
                        event?.scheduleTime
                    )
                )
                sheet.show(requireActivity().supportFragmentManager, "welcome-sheet")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (sharedViewModel.shouldBlockBack) {
            // Registering with the view lifecycle owner removes the callback automatically when
            // the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }

        with(binding) {
            bodyText.text = getString(R.string.S).format(viewModel.brandName)

            val state = detailViewModel.getUiState().value
            // Offer to continue only if the questionnaire has at least one supported question
            val count = state?.questionnaire?.question?.count { it.type != QuestionType.UNKNOWN }
                ?: 0
            // For example, questions of types TEXT and UNKNOWN give a count of 1 and a visible
            // title, while a null state gives 0 and hides it.
            titleText.setVisible(count > 0)

            titleText.setOnClickListener { onContinueClicked(it) }
            actionButton.setOnClickListener { onUpdateClicked(it) }
        }

        analytics.setScreen("questionnaire/home/welcome/unsupported")

        // LiveData also delivers its latest value on subscription, so an already active state
        // opens the sheet right away.
        detailViewModel.getUiState().observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    /**
     * Enabled from construction, so its empty handler consumes every back press while registered.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // do nothing
        }
    }
}
