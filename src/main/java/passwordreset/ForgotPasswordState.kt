package passwordreset

/** States of the forgot-password flow, keyed by the account's email. */
open class ForgotPasswordState(val email: String)

class EmailSubmitted(email: String) : ForgotPasswordState(email)

class PasswordSubmitted(email: String, val tempPassword: String) : ForgotPasswordState(email)

class PasswordSubmitResult(email: String, val tempPassword: String, val message: String) : ForgotPasswordState(email)
