package passwordstate

/** States of the set-password screen; each keeps the email and the token that may set it. */
open class SetPasswordState(val email: String, val jwt: String)

class CredentialsState(email: String, jwt: String) : SetPasswordState(email, jwt)

class SetPasswordLoadingState(email: String, jwt: String, val password: String) : SetPasswordState(email, jwt)

/** The password is set; [jwt] is the new session token. */
class SetPasswordVerifyState(email: String, jwt: String, val sessionId: String, val sessionDuration: Long) :
    SetPasswordState(email, jwt)
