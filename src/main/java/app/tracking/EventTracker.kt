/*
 * Exposes screen, action and event tracking calls and keeps an enabled flag taken from the
 * constructor, false by default.
 */
package app.tracking

import android.app.Application

class EventTracker(
    context: Application,
    projectId: Int,
    apiUrl: String,
    enabled: Boolean = false
) {
    private var isEnabled = enabled

    fun setScreen(name: String) {

    }

    fun logAction(actionName: String, value: String? = null) {

    }

    fun logEvent(action: String, description: String?, value: String? = null){

    }

    fun track(actionName: String, value: String? = null) {

    }

}
