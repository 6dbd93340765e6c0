/*
 * Logs the provider out by clearing the in-memory session and the fetch cache, then, unless told
 * to stay, opening home and running session cleanup.
 */
package app.provider

import android.content.Context
import app.fetch.CacheProvider
import navigation.Navigator

class LogoutHandler(
    private val storedInfoProvider: ProviderSession,
    private val navigation: Navigator,
    private val providerSessionManager: AppCleanupHandler,
    private val cacheProvider: CacheProvider
) {
    fun logout(
        context: Context,
        showHome: Boolean = false,
        navigateAway: Boolean = true
    ) {
        storedInfoProvider.clear()

        cacheProvider.clearCache()
        // With navigateAway false, cleanUp is skipped as well as navigation.
        if (navigateAway) {
            // showHome is passed as clearBackStack, so the default false keeps the back stack.
            navigation.openHome(
                context = context,
                clearBackStack = showHome
            )
            providerSessionManager.cleanUp()
        }
    }
}
