package navigation

/** A step of the video-call flow: what its host (VideoCallActivity) does next. */
sealed class NavState

/** Show [destination], an id of the video_call graph. */
class NavTo(val destination: Int) : NavState()

/** Leave the flow: the host closes. */
object NavClose : NavState()
