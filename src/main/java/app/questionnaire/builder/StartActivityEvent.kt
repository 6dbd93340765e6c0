/*
 * Route event pairing an Intent with the request code to launch it with.
 */
package app.questionnaire.builder

import android.content.Intent

class StartActivityEvent(val intent: Intent, val requestCode: Int) : RouteEvent()
