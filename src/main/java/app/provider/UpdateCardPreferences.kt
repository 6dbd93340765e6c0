/*
 * Keeps, in its own named preference store, the app version string recorded when the update card
 * on home was dismissed.
 */
package app.provider

import prefs.BasePreferences
import android.content.Context
import com.squareup.moshi.Moshi

class UpdateCardPreferences(private val prefsName: String, ctx: Context, private val moshi: Moshi) : BasePreferences(prefsName, ctx) {

    fun getAppVersionWhenDismissed(): String? {
        return getString(PREF_APP_VERSION_WHEN_DISMISSED_UPDATE_CARD_ON_HOME)
    }

    /**
     * Each call overwrites the previously stored version under the single key.
     */
    fun setAppVersionWhenDismissed(appVersionWhenDismissed: String) {
        putString(PREF_APP_VERSION_WHEN_DISMISSED_UPDATE_CARD_ON_HOME, appVersionWhenDismissed)
    }

    companion object {
        private const val PREF_APP_VERSION_WHEN_DISMISSED_UPDATE_CARD_ON_HOME: String = "pref_app_version_when_dismissed_update_card_on_home"
    }
}
