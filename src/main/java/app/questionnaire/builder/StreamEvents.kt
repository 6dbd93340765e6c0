package app.questionnaire.builder

import android.content.Intent

/** A video question asks to start (or not) streaming the camera while it plays. */
class StreamRequestAction(val shouldStream: Boolean) : RouteEvent()

/** A video question asks to stop streaming. */
object StopStreamingAction : RouteEvent()

/** A question view asks to start an activity whose result it does not need. */
class LaunchIntentEvent(val intent: Intent) : RouteEvent()
