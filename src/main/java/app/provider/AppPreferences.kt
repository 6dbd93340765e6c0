/*
 * Wraps a named preference store with typed accessors for a device id, a Firebase token, a user
 * name and two boolean flags. Each getter and its setter share one private key constant, so a
 * value written by a setter is what the matching getter reads.
 */
package app.provider

import prefs.BasePreferences
import android.content.Context

class AppPreferences(private val prefsName: String, ctx: Context) : BasePreferences(prefsName, ctx) {

    companion object {
        private const val PREF_DEVICE_ID: String = "pref_device_id"
        private const val PREF_FIREBASE_TOKEN: String = "pref_firebase_token"
        private const val PREF_USER_TYPE: String = "pref_user_type"
        private const val PREF_MISTAKE_INSTALL: String = "pref_mistake_install"
        private const val PREF_USER_NAME: String = "pref_user_name"
    }

    fun getDeviceId() = getString(PREF_DEVICE_ID)
    fun getFirebaseToken() = getString(PREF_FIREBASE_TOKEN)
    fun getUserName() = getString(PREF_USER_NAME)

    /**
     * The defaults handed to getBoolean differ: false for the user-type flag and true for the
     * mistake-install flag.
     */
    fun isUserType() = getBoolean(PREF_USER_TYPE, false)
    fun isMistakeInstall() = getBoolean(PREF_MISTAKE_INSTALL, true)



    fun setDeviceId(deviceId: String) = putString(PREF_DEVICE_ID, deviceId)
    fun setFirebaseToken(token: String) = putString(PREF_FIREBASE_TOKEN, token)

    fun setUserType(userType: Boolean) = putBoolean(PREF_USER_TYPE, userType)
    fun setMistakeInstall(mistakeInstall: Boolean) = putBoolean(PREF_MISTAKE_INSTALL, mistakeInstall)

    /**
     * The parameter is named email, but it is stored under the user-name key and read back by
     * getUserName.
     */
    fun setUserName(email: String) = putString(PREF_USER_NAME, email)
}
