/*
 * Sends a password reset for the typed email through LoginViewModel, then advances the shared
 * onboarding flow. The send button calls login with the trimmed email and an empty password.
 * loginState drives the button's spinner and the error line. navigationEvent shows a long toast
 * and calls next on the activity-scoped OnBoardingViewModel. Both observers are tied to the view
 * lifecycle, so they stop when the view is destroyed.
 */
package com.calnovex.provider.onboarding.forgotpassword

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import base.BaseFragment
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.onboarding.login.LoginErrorState
import com.calnovex.provider.onboarding.login.LoginViewModel
import loginstate.LoginLoadingState
import onboardingflow.OnBoardingViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The forgot-password form: sends the reset for the email, then goes back to sign-in. */
class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {

    /**
     * Fragment-scoped, unlike the activity-scoped OnBoardingViewModel below, so a new instance of
     * this fragment starts from a fresh login state.
     */
    private val loginViewModel: LoginViewModel by viewModel()
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.emailInput)
        val error = view.findViewById<TextView>(R.id.errorText)
        val button = view.findViewById<LoaderButton>(R.id.sendButton)
        button.setOnClickListener { loginViewModel.login(email.text.toString().trim(), "") }
        loginViewModel.loginState.observe(viewLifecycleOwner) { state ->
            button.setLoading(state is LoginLoadingState)
            // Any state other than an error clears the text, so a new attempt hides the previous
            // message.
            error.text = if (state is LoginErrorState) getString(state.errorType.code) else ""
        }
        loginViewModel.navigationEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.RESET_SENT, Toast.LENGTH_LONG).show()
            onBoardingViewModel.next()
        }
    }
}
