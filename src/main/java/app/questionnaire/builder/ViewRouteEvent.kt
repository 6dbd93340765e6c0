/*
 * Route event in which only requestCode and message are readable outside the class.
 */
package app.questionnaire.builder

import android.view.View

class ViewRouteEvent(
    private val view: View,
    private val queId: String,
    val requestCode: Int,
    val message: String?,
    private val enabled: Boolean
) :
    RouteEvent()
