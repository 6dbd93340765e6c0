package loginstate

/** States of the sign-in form; each keeps what was entered. */
open class LoginState(val email: String, val password: String)

class LoginIdleState(email: String, password: String) : LoginState(email, password)

class LoginLoadingState(email: String, password: String) : LoginState(email, password)

/** The server accepted the credentials; [sessionDuration] is when the token expires, in ms. */
class LoginSuccessState(
    email: String,
    password: String,
    val jwt: String,
    val sessionId: String,
    val changePassword: Boolean,
    val mfaEmail: String?,
    val mfaPhone: String?,
    val sessionDuration: Long
) : LoginState(email, password)
