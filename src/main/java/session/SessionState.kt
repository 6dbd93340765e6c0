package session

/** The state of a video-call session. */
sealed class SessionState

object SessionStarted : SessionState()

object SessionEnded : SessionState()
