/*
 * Wraps a java.util.Locale as a value compared by its language tag. An instance can be built from
 * a Locale, from a tag parsed through platformLocaleDelegate, or taken from the first entry of the
 * delegate's current list.
 */
package app.locale

import java.util.Locale

class AppLocale(val platformLocale: Locale) {

    constructor(languageTag: String) : this(platformLocaleDelegate.parseLanguageTag(languageTag))

    val language: String
        get() = platformLocale.language

    val region: String
        get() = localeRegion(platformLocale)

    fun toLanguageTag(): String {
        return localeLanguageTag(platformLocale)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        // Equality and hashCode both use toLanguageTag, so two wrappers whose locales produce the
        // same tag are equal and hash alike.
        return toLanguageTag() == other.toLanguageTag()
    }

    override fun hashCode(): Int {
        return toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return toLanguageTag()
    }

    companion object {
        val current: AppLocale
            get() = platformLocaleDelegate.current.get(0)
    }
}
