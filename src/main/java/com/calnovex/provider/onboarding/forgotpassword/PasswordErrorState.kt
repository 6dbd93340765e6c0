/*
 * A forgot-password state carrying the email, the rejected password and its validation error.
 */
package com.calnovex.provider.onboarding.forgotpassword

import passwordreset.ForgotPasswordState

class PasswordErrorState(
    email: String,
    private val password: String,
    val errorType: ForgotPasswordViewModel.ErrorType
) : ForgotPasswordState(email)
