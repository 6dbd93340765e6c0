/*
 * Shows a bottom sheet that asks for a two-factor code and reflects login progress in its views.
 * It observes LoginViewModel's UI state, which switches the submit button between loading, resend
 * and close. It also observes OnBoardingViewModel's navigation state, where a warning starts a new
 * MFA request. Views are reached only through a nullable binding, so updates that arrive after the
 * view is destroyed change nothing. Dismissing the sheet clears the login message before it
 * closes.
 */
package com.calnovex.provider.onboarding.twofactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.auth.mfa.MFAMode
import com.calnovex.provider.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.GetVerificationCodeBinding
import java.util.Locale
import app.auth.state.AuthenticatedState
import app.auth.state.LoginUiState
import app.auth.state.LoginViewModel
import app.auth.state.MessageClearedState
import app.auth.state.MfaPromptState
import app.auth.state.SubmittingState
import onboardingflow.NavState
import onboardingflow.NavStateWarning
import onboardingflow.OnBoardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.EventTracker
import ui.ViewUtils

class GetVerificationCodeBottomSheet : BottomSheetDialogFragment(), Observer<LoginUiState> {

    /**
     * viewModel() scopes this LoginViewModel to the fragment, while codeViewModel comes from
     * sharedViewModel() and is shared with the host activity.
     */
    private val sharedViewModel: LoginViewModel by viewModel()

    private val codeViewModel: OnBoardingViewModel by sharedViewModel()

    private val presenter: EventTracker by inject()

    private var binding: GetVerificationCodeBinding? = null

    /**
     * Only the email label is lowercased; the phone label is returned unchanged.
     */
    private fun getContactLabel(requestedMode: MFAMode): String {
        return if (requestedMode == MFAMode.PHONE) {
            getString(R.string.phoneLabel)
        } else {
            getString(R.string.emailLabel).lowercase(Locale.getDefault())
        }
    }

    /**
     * A resend is done by running login() again.
     */
    private fun onResendClicked(view: View) {
        sharedViewModel.login()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = GetVerificationCodeBinding.inflate(layoutInflater, container, false)
        presenter.setScreen("onboarding/login/2fa/get_code")
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set to null so that the binding?.let blocks skip their work once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        codeViewModel.navState.observe(viewLifecycleOwner, Observer(::dispatchNavState))
        sharedViewModel.getUiState().observe(viewLifecycleOwner, this)
    }

    private fun dispatchNavState(navState: NavState) {
        handleNavigation(navState)
    }

    override fun onChanged(state: LoginUiState) {
        when (state) {
            is MfaPromptState -> {
                // A prompt ends any loading and makes the button resend the code. The hint names
                // where the code is sent, using the phone label or the lowercased email label.
                binding?.let {
                    it.submitButton.setLoading(false)

                    it.submitButton.setOnClickListener(this::onResendClicked)

                    it.messageTv.text = state.message

                    it.hintTv.text = String.format(
                            getString(R.string.codeRequestHint), getContactLabel(state.requestedMode)
                    )
                }
            }
            is SubmittingState -> binding?.let { activePending ->
                activePending.submitButton?.let {
                    it.setLoading(true)
                }
            }
            is AuthenticatedState -> binding?.let { activePending ->
                activePending.submitButton.setLoading(false)

                // Once authenticated, the sheet becomes a confirmation: the button now closes it,
                // and the cancel button is hidden.
                activePending.submitButton.setText(getString(R.string.closeLabel))

                activePending.submitButton.setOnClickListener(this::onCancelClicked)

                ViewUtils.setVisible(activePending.cancelBtn, false)

                // The colour and dimension lookups need a Context, so all of this styling is
                // skipped while the fragment is detached.
                context?.let {
                    activePending.messageTv.setTextColor(
                            ContextCompat.getColor(it, R.color.messageTextColor)
                    )
                    // Unlike the hint, the labels here are not lowercased.
                    activePending.messageTv.text = if (state.requestedMode == MFAMode.PHONE) {
                        String.format(getString(R.string.codeSentMessage), getString(R.string.phoneLabel))
                    } else {
                        String.format(getString(R.string.codeSentMessage), getString(R.string.emailLabel))
                    }
                    activePending.messageTv.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_code_sent, 0, 0, 0
                    )
                    activePending.messageTv.compoundDrawablePadding = it.resources
                        .getDimensionPixelSize(R.dimen.messageIconPadding)
                    ViewUtils.setTextAppearance(activePending.messageTv, R.style.messageAppearance)
                }
            }
            is MessageClearedState -> codeViewModel.handleMessageCleared(state)
        }
    }

    private fun handleNavigation(navState: NavState) {
        // Only a warning state triggers a new MFA request, built from the email, password and
        // modes it carries. All other navigation states are ignored.
        if (navState is NavStateWarning) {
            sharedViewModel.requestMfa(
                    navState.email, navState.password, "", navState.requestedMode,
                    navState.currentMode
            )
        }
    }

    override fun dismiss() {
        // Every dismissal through this override, including the close button, clears the login
        // message first.
        sharedViewModel.clearMessage()

        super.dismiss()
    }
}
