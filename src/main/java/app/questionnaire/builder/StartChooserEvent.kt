/*
 * Route event pairing a chooser Intent with its request code.
 */
package app.questionnaire.builder

import android.content.Intent

class StartChooserEvent(val chooserIntent: Intent, val requestCode: Int) : RouteEvent()
