/*
 * Shows the set-password screen, sends the typed password to SetPasswordViewModel and renders its
 * SetPasswordState updates. The email and jwt come from OnBoardingViewModel's navState: when it is
 * a NavStateError, they are passed to setCredentials. An error state shows the PasswordCheck
 * string resource on the field and logs it to analytics. A loading state turns on the button's
 * loading display, and a verify state hands the session to OnBoardingViewModel.proceed. Back
 * presses go to onBack.
 */
package com.calnovex.provider.onboarding.setpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.tracking.EventTracker
import base.BaseFragment
import f4.showKeyboard
import databinding.ChipView
import onboardingflow.NavState
import onboardingflow.NavStateError
import onboardingflow.OnBoardingViewModel
import onboarding.R
import passwordstate.SetPasswordLoadingState
import passwordstate.SetPasswordState
import passwordstate.SetPasswordVerifyState
import ui.widget.setupEndIcon
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetPasswordFragment : BaseFragment(), Observer<SetPasswordState> {

    // Dependencies are resolved lazily from the dependency container
    private val setPasswordViewModel: OnBoardingViewModel by activityViewModel()
    /**
     * Scoped to this fragment, unlike the activity-scoped OnBoardingViewModel above, which other
     * fragments of the same activity share.
     */
    private val loginViewModel: SetPasswordViewModel by viewModel()
    private val analytics: EventTracker by inject()
    /**
     * Set in onCreateView and cleared in onDestroyView; every access checks for null.
     */
    private var binding: ChipView? = null

    private fun setupViews() {
        // Returns early when no binding has been inflated.
        val binding = binding ?: return

        // The callback given to setupEndIcon removes any error shown on the field.
        binding.passwordTil.setupEndIcon {
            clearPasswordError(binding)
        }
        binding.submitButton.setOnClickListener { view -> submitNewPassword(binding, view) }
        analytics.setScreen("onboarding/start/login/password/forgot_password/set_own_password")
        // The font is applied only when a context is attached; otherwise the typeface is set to
        // null.
        binding.passwordTil.typeface = context?.let { ResourcesCompat.getFont(it, R.font.password_font) }
        binding.passwordText.showKeyboard()
    }

    private fun clearPasswordError(binding: ChipView) {
        binding.passwordTil.setErrorEnabled(false)
    }

    private fun submitNewPassword(binding: ChipView, view: View) {
        // Sends the field's text as typed, without trimming.
        loginViewModel.submitPassword(binding.passwordText.text.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChipView.inflate(inflater, container, false)
        setupViews()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
        return binding?.root
    }

    private fun onBackPressed() {
        setPasswordViewModel.onBack()
    }

    private fun handleNavState(navState: NavState) {
        // Only NavStateError supplies the email and jwt used here; other states are ignored.
        if (navState !is NavStateError) {
            return
        }
        loginViewModel.setCredentials(navState.email, navState.jwt)
    }

    private fun observeNavState(navState: NavState) {
        handleNavState(navState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPasswordViewModel.navState.observe(viewLifecycleOwner) { observeNavState(it) }
        // The fragment itself is the observer, so every state change arrives in onChanged.
        loginViewModel.state.observe(viewLifecycleOwner, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onChanged(value: SetPasswordState) {
        when (value) {
            is SetPasswordErrorState -> {
                // Loading is turned off before the error is shown, so the button is usable again.
                binding?.submitButton?.setLoading(false)
                binding?.passwordTil?.setErrorEnabled(true)
                binding?.passwordTil?.setError(getString(value.errorType.code))
                analytics.logAction("forgot_own_password_error", getString(value.errorType.code))
            }

            is SetPasswordVerifyState -> {
                // Forwards the verified email, jwt, session id and duration, with an empty
                // password, false and two nulls in the remaining positions.
                setPasswordViewModel.proceed(
                    value.email,
                    "",
                    value.jwt,
                    value.sessionId,
                    false,
                    null,
                    null,
                    value.sessionDuration
                )
            }

            is SetPasswordLoadingState -> {
                // Any other state type falls through the when without changing the view.
                binding?.submitButton?.setLoading(true)
            }
        }
    }
}
