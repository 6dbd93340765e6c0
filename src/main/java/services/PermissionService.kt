package services

/** Injected by the video-call screens, which call none of its members. */
class PermissionService
