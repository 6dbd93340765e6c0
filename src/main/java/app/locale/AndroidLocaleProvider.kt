/*
 * Adapts the Android system locale list into an AppLocaleList and parses language tags into
 * java.util.Locale values. The current getter caches its conversion and reuses it while
 * LocaleList.getDefault() keeps returning the same instance. Both cache fields are guarded by one
 * lock. Parsing keeps no state.
 */
package app.locale

import android.os.LocaleList
import android.util.Log
import r1.q_2
import r1.r_2
import java.util.Locale

class AndroidLocaleProvider : PlatformLocaleDelegate {
    /**
     * Paired with lastLocaleList. Both are written together and only inside the lock, so the
     * cached list always belongs to the recorded system instance.
     */
    private var lastPlatformLocaleList: LocaleList? = null
    private var lastLocaleList: AppLocaleList? = null
    private val lock: r_2 = q_2.a()

    override val current: AppLocaleList
        get() {
            val platformLocaleList = LocaleList.getDefault()
            synchronized(lock) {
                val cached = lastLocaleList
                // Rebuild only when the system locale list instance has changed
                if (cached == null || platformLocaleList !== lastPlatformLocaleList) {
                    // Example: system locales [en-US, fr-FR] give two AppLocale wrappers in the
                    // same order. A later call that gets back that same instance returns this same
                    // AppLocaleList object.
                    val size = platformLocaleList.size()
                    val locales = ArrayList<AppLocale>(size)
                    for (i in 0 until size) {
                        locales.add(AppLocale(platformLocaleList.get(i)))
                    }
                    val newLocaleList = AppLocaleList(locales)
                    lastPlatformLocaleList = platformLocaleList
                    lastLocaleList = newLocaleList
                    return newLocaleList
                }
                return cached
            }
        }

    override fun parseLanguageTag(languageTag: String): Locale {
        val platformLocale = Locale.forLanguageTag(languageTag)
        // Locale.forLanguageTag does not throw on ill-formed input and resolves it to the
        // undetermined locale, whose tag is und. A log entry is the only signal, and the caller
        // still receives that locale.
        if (platformLocale.toLanguageTag() == "und") {
            Log.e(
                localeLogTag,
                "The language tag " + languageTag +
                    " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return platformLocale
    }
}
