/*
 * Wraps one private SharedPreferences file with protected getters and setters that subclasses use
 * for their own keys. Writes go through apply, so memory updates at once and the disk write
 * follows.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Key-value storage in the app's private SharedPreferences file [prefsName]. */
open class BasePreferences(prefsName: String, ctx: Context) {

    private val preferences: SharedPreferences = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Null when the key was never written.
     */
    protected fun getString(key: String): String? = preferences.getString(key, null)

    protected fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    protected fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    protected fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
