package session

/** Injected by the video-call screens, which call none of its members. */
class SessionService
