/*
 * Signs in with email and password through a fragment-scoped LoginViewModel and hands a successful
 * result to the activity-scoped OnBoardingViewModel. The login button passes the field texts,
 * untrimmed, to performLogin. The forgot-password link navigates with the NEXT_STEP action.
 * loginState drives the button spinner and the error line, and a success state resets the view
 * model before proceed receives the session details.
 */
package com.calnovex.provider.onboarding.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import loginstate.LoginLoadingState
import loginstate.LoginSuccessState
import onboardingflow.OnBoardingViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The email and password form; a successful sign-in goes on through the onboarding flow. */
class LoginFragment : BaseFragment(R.layout.fragment_login) {

    private val loginViewModel: LoginViewModel by viewModel()
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.emailInput)
        val password = view.findViewById<EditText>(R.id.passwordInput)
        val error = view.findViewById<TextView>(R.id.errorText)
        val button = view.findViewById<LoaderButton>(R.id.loginButton)
        button.setOnClickListener {
            // The texts are not trimmed here, so surrounding spaces reach performLogin as typed.
            loginViewModel.performLogin(email.text.toString(), password.text.toString())
        }
        view.findViewById<View>(R.id.forgotPasswordText).setOnClickListener {
            findNavController().navigate(R.id.NEXT_STEP)
        }
        loginViewModel.loginState.observe(viewLifecycleOwner) { state ->
            button.setLoading(state is LoginLoadingState)
            // Every non-error state clears the message; for example, the loading state of a retry
            // empties the error line while the spinner runs.
            error.text = if (state is LoginErrorState) getString(state.errorType.code) else ""
            if (state is LoginSuccessState) {
                // Back to idle first, so returning to this form does not sign in again.
                loginViewModel.setLoadingState()
                // The onboarding flow receives the credentials, token, session id, change-password
                // flag, both MFA fields and session duration, all taken from the success state.
                onBoardingViewModel.proceed(
                    state.email, state.password, state.jwt, state.sessionId, state.changePassword,
                    state.mfaEmail, state.mfaPhone, state.sessionDuration
                )
            }
        }
    }
}
