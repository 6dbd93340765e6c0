package app.provider

/** Loads the signed-in Koin definitions after sign-in and unloads them again; the Application implements it. */
interface AppCleanupHandler {
    fun createNetworkModule()
    fun cleanUp()
}
