/*
 * Runs the two-factor code screen: it wires the code field, submit and resend controls, then
 * observes the presenter's session states and the activity-scoped onboarding navigation state.
 * Typing goes through CodeTextWatcher, and reaching six characters or tapping submit sends the
 * text to the presenter. The presenter's emitted states switch the screen between loading, error
 * and ready. A UserSessionState hands the credentials to the onboarding view model to continue,
 * and back presses are routed there as well.
 */
package com.calnovex.provider.onboarding.twofactor

import app.auth.state.ActiveSessionState
import app.auth.state.InactiveSessionState
import app.auth.state.SessionState
import app.auth.state.UserSessionState
import app.auth.mfa.MFAMode
import app.text.CustomTypefaceSpan
import app.tracking.EventTracker
import app.text.toSpannedHtml
import app.text.underline
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calnovex.provider.R
import com.calnovex.provider.onboarding.databinding.TwoFactorAuthFragmentBinding
import f4.hideKeyboard
import f4.onCompleteLength
import f4.setStrokeColor
import f4.showKeyboard
import f4.viewBinding
import f4.visible
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import onboardingflow.NavState
import onboardingflow.NavStateVerify
import onboardingflow.NavStateWarning
import onboardingflow.OnBoardingViewModel
/**
 * Implements Observer so the fragment itself can be registered for the presenter's session states
 * in onViewCreated.
 */
class TwoFactorAuthFragment : Fragment(R.layout.two_factor_auth_fragment), Observer<SessionState> {

    private val binding by viewBinding(TwoFactorAuthFragmentBinding::bind)
    private val presenter by inject<TwoFactorPresenter>()
    /**
     * Scoped to the host activity, so it outlives this fragment's view.
     */
    private val viewModel: OnBoardingViewModel by activityViewModel()
    private val tracker by inject<EventTracker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.setScreen("onboarding/login/2fa")
        setUpViews()
        // Registered with viewLifecycleOwner, so the callback is removed with the view; while
        // active, back presses go to the view model instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBack() }

        // Both observers use viewLifecycleOwner, so no update touches binding after the view is
        // destroyed.
        presenter.sessionStates().observe(viewLifecycleOwner, this)
        viewModel.navState.observe(viewLifecycleOwner) { applyNavState(it) }
    }

    override fun onChanged(state: SessionState) {
        // This when has no else branch, so any other SessionState subtype is ignored; a
        // UserSessionState calls viewModel.proceed with its fields and two null arguments.
        when (state) {
            is ActiveSessionState -> {
                binding.submitButton.setLoading(false)
                binding.infoTv.visible = true
                binding.btnErrorTv.visible = false
                // In PHONE mode lastName is shown as the destination and resend offers the email
                // label; otherwise firstName is shown and resend offers phone. Asterisks become
                // 'x', so "***12" displays as "xxx12".
                if (state.mode == MFAMode.PHONE) {
                    val description = String.format(
                        getString(R.string.SENT_TO),
                        getString(R.string.PHONE_LABEL),
                        state.lastName?.replace('*', 'x')
                    )
                    binding.infoTv.text =
                        description.toSpannedHtml()
                    val resend = String.format(
                        getString(R.string.RESEND),
                        getString(R.string.EMAIL_LABEL).lowercase(Locale.getDefault())
                    )
                    binding.resendTv.text =
                        resend.underline()
                } else {
                    val description = String.format(
                        getString(R.string.SENT_TO),
                        getString(R.string.EMAIL_LABEL),
                        state.firstName?.replace('*', 'x')
                    )
                    binding.infoTv.text = description.toSpannedHtml()

                    val resend = String.format(
                        getString(R.string.RESEND),
                        getString(R.string.PHONE_LABEL).lowercase(Locale.getDefault())
                    )
                    binding.resendTv.text = resend.underline()
                }
            }
            is InactiveSessionState -> {
                // While the presenter works, show loading and hide any earlier button error.
                binding.submitButton.setLoading(true)
                binding.btnErrorTv.visible = false
            }
            is TwoFactorErrorState -> {
                binding.submitButton.setLoading(false)
                showError(state.error)
            }
            is UserSessionState -> viewModel.proceed(
                state.email,
                state.password,
                state.jwt,
                state.userId,
                state.mfaEnabled,
                null,
                null,
                state.timestamp
            )
        }
    }

    /**
     * Clears both error spots first so only the current error is visible. EMPTY_PASSWORD,
     * LENGTH_ERROR and OTHER appear under the button. WRONG_PASSWORD marks the field and disables
     * submit until the next edit runs CodeTextWatcher. NONE leaves both cleared.
     */
    private fun showError(error: TwoFactorError) {
        binding.btnErrorTv.visible = false
        binding.codeLayout.error = null
        when (error) {
            TwoFactorError.EMPTY_PASSWORD, TwoFactorError.LENGTH_ERROR, TwoFactorError.OTHER -> {
                binding.btnErrorTv.visible = true
                binding.btnErrorTv.setText(error.messageRes())
            }
            TwoFactorError.WRONG_PASSWORD -> {
                binding.codeLayout.error = getString(error.messageRes())
                binding.submitButton.setEnable(false)
            }
            TwoFactorError.NONE -> {
            }
        }
    }

    private fun setUpViews() {
        val resources = binding.root.context
        // getFont may return null, in which case the support label keeps its layout text unstyled.
        val supportFont = ResourcesCompat.getFont(resources, R.font.password_font)

        // Applies the support font from the "support@" address to the end of the label
        supportFont?.let { supportFont ->
            val typeface = CustomTypefaceSpan(supportFont)
            val supportLabelText = getString(R.string.SUPPORT_TEXT)
            val spannableString = SpannableString(supportLabelText)
            // SUPPORT_TEXT must contain "support@"; the span covers from that point to the end of
            // the string.
            val startIndex = supportLabelText.indexOf("support@")
            spannableString.setSpan(typeface, startIndex, supportLabelText.length, 0)
            binding.supportTv.text = spannableString
        }

        binding.codeText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.codeText.setStrokeColor(R.color.FOCUSED)
                binding.codeText.showKeyboard()
            } else {
                binding.codeText.setStrokeColor(R.color.UNFOCUSED)
            }
        }

        // Starts dimmed because the field begins empty; CodeTextWatcher updates it on each edit.
        binding.submitButton.dim()
        binding.codeText.addTextChangedListener(CodeTextWatcher(binding))
        // Auto-submits at six characters, the same threshold CodeTextWatcher uses, so tapping
        // submit is optional.
        binding.codeText.onCompleteLength(6) {
            binding.codeText.hideKeyboard()
            submitCode()
        }
        // Hidden until the first ActiveSessionState fills in the destination text.
        binding.infoTv.visible = false
        binding.resendTv.setOnClickListener {
            viewModel.resendCode()
        }
        binding.submitButton.setOnClickListener {
            submitCode()
        }
    }

    /**
     * Nothing is awaited here; the outcome reaches the screen only as states the presenter emits,
     * rendered by onChanged.
     */
    private fun submitCode() {
        presenter.submitCode(binding.codeText.text.toString())
    }

    /**
     * Only NavStateVerify values reach the presenter; every other navigation state is ignored by
     * this screen.
     */
    private fun applyNavState(navState: NavState) {
        when (navState) {
            is NavStateVerify -> {
                // Warnings are not passed on to the presenter
                if (navState !is NavStateWarning) {
                    presenter.verifyNavState(navState)
                }
            }
            else -> {
            }
        }
    }

}
