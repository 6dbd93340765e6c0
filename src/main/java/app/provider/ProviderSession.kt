/*
 * Holds the logged-in provider's id, token and profile in memory, while the doctor flag and
 * Firebase token come from AppPreferences. clear() resets only the in-memory fields, so the
 * persisted user type and Firebase token outlive it.
 */
package app.provider

import app.dashboard.items.UserType
import app.media.StoredInfoProvider
import com.calnovex.provider.models.ProviderUser

class ProviderSession(private val applicationLocalStorage: AppPreferences) : StoredInfoProvider {
    private var userId: String? = null
    private var token: String? = null
    private var providerUser: ProviderUser? = null
    /**
     * Name and email are derived from providerUser on each read, so they become null after clear()
     * or setProviderUser(null).
     */
    override val providerName: String? get() = providerUser?.name
    override val storedFirebaseToken: String? get() = applicationLocalStorage.getFirebaseToken()
    override val providerEmail: String? get() = providerUser?.email

    fun clear() {
        userId = null
        token = null
        providerUser = null
    }

    override fun getUserId(): String? {
        return userId
    }

    override fun getToken(): String? {
        return token
    }

    fun getProviderUser(): ProviderUser? {
        return providerUser
    }

    /**
     * Reads the persisted flag, so the result does not change when clear() runs.
     */
    fun isDoctor(): Boolean {
        return applicationLocalStorage.isUserType()
    }

    fun setToken(token: String) {
        this.token = token
    }

    /**
     * DOCTOR stores true and MEDICAL_ASSISTANT stores false, and isDoctor reads that back.
     */
    fun setUserType(type: UserType) {
        when (type) {
            UserType.DOCTOR -> {
                applicationLocalStorage.setUserType(true)
            }

            UserType.MEDICAL_ASSISTANT -> {
                applicationLocalStorage.setUserType(false)
            }
        }
    }

    fun setProviderUser(providerUser: ProviderUser?) {
        this.providerUser = providerUser
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }
}
