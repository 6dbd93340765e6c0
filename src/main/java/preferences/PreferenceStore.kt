/*
 * Writes the video-call flow's route to a private preferences file, under the key "route".
 */
package preferences

import android.content.Context

/** The video-call flow's saved route. */
class PreferenceStore(context: Context) {
    private val preferences = context.getSharedPreferences("video_call_preferences", Context.MODE_PRIVATE)

    fun saveRoute(route: String) {
        preferences.edit().putString("route", route).apply()
    }
}
