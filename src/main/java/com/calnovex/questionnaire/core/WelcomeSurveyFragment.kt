/*
 * Shows the welcome screen of a questionnaire from the detail view model shared across the
 * activity. Each UI state the view model emits is handled in onNavStateChanged: a welcome state is
 * unwrapped through restoreLastState, and a message state fills the image, headings, appointment
 * date and patient line. The continue button only asks the view model to refresh, so the next
 * screen arrives through the same observer. A navigation argument decides whether back presses are
 * swallowed, and the callback added in onViewCreated is removed in onDestroyView.
 */
package com.calnovex.questionnaire.core

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.bumptech.glide.Glide
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel
import databinding.FragmentWelcomeSurveyBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.questionnaire.builder.WelcomeSurveyFragmentArgs
import questionnaire.screens.MessageQuestionnaireState
import questionnaire.screens.WelcomeQuestionnaireState
import questionnaire.screens.BaseQuestionnaireState
import app.text.toSpannedHtml
import app.tracking.EventTracker
import app.datetime.DateUtils
import app.extensions.setVisible
import f4.viewBinding

class WelcomeSurveyFragment : BaseFragment(R.layout.fragment_welcome_survey) {

    private val detailViewModel by activityViewModel<QnnaireDetailViewModel>()

    private val viewBinding by viewBinding(FragmentWelcomeSurveyBinding::bind)

    private val welcomeViewModel by navArgs<WelcomeSurveyFragmentArgs>()

    private val dateFormatter by inject<DateUtils>()

    private val eventTracker by inject<EventTracker>()

    /**
     * Created once for each fragment instance, enabled from the start, and added to the dispatcher
     * only when the navigation arguments ask for it.
     */
    private val backPressCallback = BackPressCallback()

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback was added without a lifecycle owner, so this call is what lets back presses
        // reach the activity again. onViewCreated adds it again if the view is recreated.
        backPressCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates at onDestroyView, so the binding is not
        // touched after the view is gone.
        detailViewModel.getUiState().observe(viewLifecycleOwner, ::onNavStateChanged)
        if (welcomeViewModel.shouldBlockBack) {
            requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
        }
        viewBinding.continueButton.setOnClickListener {
            // Nothing navigates here; the refreshed state comes back through onNavStateChanged.
            detailViewModel.refreshState()
        }
        // Runs on every onViewCreated, so recreating the view reports the screen again.
        eventTracker.setScreen("questionnaire/home/welcome")
    }

    private fun onNavStateChanged(state: BaseQuestionnaireState?) {
        // A questionnaire with a description comes wrapped; its welcome state is shown unwrapped.
        if (state is WelcomeQuestionnaireState) detailViewModel.restoreLastState()
        if (state is MessageQuestionnaireState) {
            val questionnaire = state.questionnaire
            Glide.with(this).load(questionnaire.welcomeImage)
                .placeholder(R.drawable.image_placeholder)
                .into(viewBinding.image)
            viewBinding.title.text = questionnaire.welcomeHeader
            viewBinding.subtitle.text = questionnaire.welcomeSubHeader
            // The container is hidden both when event is null and when it has no scheduleTime.
            viewBinding.appointmentDateContainer.setVisible(state.event?.scheduleTime != null)
            // The text is set even while the container is hidden. A missing time is formatted as
            // 0, and that result is never visible.
            viewBinding.appointmentDate.text = String.format(
                    getString(R.string.appointmentDateFormat),
                    dateFormatter.formatDateRelative(state.event?.scheduleTime ?: 0)
            ).toSpannedHtml()
            // A null or empty message hides the patient line; any other message is put into
            // patientNameFormat.
            if (!state.message.isNullOrEmpty()) {
                viewBinding.patientNameTv.setVisible(true)
                viewBinding.patientNameTv.text = String.format(getString(R.string.patientNameFormat), state.message)
            } else {
                viewBinding.patientNameTv.setVisible(false)
            }
        }
    }

    // Swallows back presses while registered
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

}
