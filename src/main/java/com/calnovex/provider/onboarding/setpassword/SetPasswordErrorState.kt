/*
 * Set-password state that adds the entered password and the PasswordCheck that rejected it.
 */
package com.calnovex.provider.onboarding.setpassword

import passwordstate.SetPasswordState

class SetPasswordErrorState(
    email: String,
    jwt: String,
    private val password: String,
    val errorType: SetPasswordViewModel.PasswordCheck
) : SetPasswordState(email, jwt)
