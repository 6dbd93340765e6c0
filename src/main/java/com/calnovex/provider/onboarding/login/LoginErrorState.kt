/*
 * Login state that carries the entered email and password plus the validation error that rejected
 * them.
 */
package com.calnovex.provider.onboarding.login

import com.calnovex.provider.onboarding.login.LoginViewModel.ValidationError
import loginstate.LoginState

class LoginErrorState(
    email: String,
    password: String,
    val errorType: ValidationError
) : LoginState(email, password)
