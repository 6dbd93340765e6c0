package app.media

/** The signed-in provider's session as the rest of the app reads it; app.provider.ProviderSession holds it. */
interface StoredInfoProvider {
    val providerName: String?
    val storedFirebaseToken: String?
    val providerEmail: String?
    fun getUserId(): String?
    fun getToken(): String?
}
