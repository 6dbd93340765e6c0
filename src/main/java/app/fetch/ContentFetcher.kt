/*
 * Turns a FetchPolicy into a Flow that runs the cache-backed call, the no-cache call, or both, in
 * the order the policy sets. Failures fall back to the no-cache call, so one collection may run it
 * more than once.
 */
package app.fetch

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun <T> fetchWithStrategy(
    strategy: FetchPolicy,
    apiCallWithCache: suspend () -> T,
    apiCallNoCache: suspend () -> T
): Flow<T?> =
    when (strategy) {
        FetchPolicy.NETWORK_ONLY -> {
            Timber.d("$strategy ${"Content fetch from network"}")
            flow {
                emit(apiCallNoCache())
            }
        }

        // Emits only the cache result. A failure other than cancellation emits the no-cache result
        // instead, and if that throws too, the downstream catch tries the no-cache call once more.
        FetchPolicy.CACHE_IF_EXCEPTION_NETWORK -> flow {
            try {
                Timber.d("$strategy ${"Content fetch from cache"}")
                emit(apiCallWithCache())
            } catch (e: Exception) {
                Timber.d("$strategy ${"Content fetch from network. Exception while fetching from cache ${e.message}"}")
                // Cancellation ends the flow with nothing emitted, rather than starting a network
                // call for a collector that is gone.
                if (e is CancellationException) {
                    return@flow
                }
                emit(apiCallNoCache())
            }
        }.catch { cause: Throwable ->
            Timber.d("$strategy ${"Content fetch from network. Flow Exception while fetching from cache ${cause.message}"}")
            emit(apiCallNoCache())
        }

        // Emits up to two values, cache first and then network. If the cache call succeeds but the
        // network call fails, the catch block calls the network again, and the outer catch tries a
        // third time.
        FetchPolicy.CACHE_THEN_NETWORK -> flow {
            try {
                Timber.d("$strategy ${"Content fetch from cache"}")
                emit(apiCallWithCache())
                emit(apiCallNoCache())
            } catch (e: Exception) {
                Timber.d("Exception when trying to fetch from cache")
                emit(apiCallNoCache())
            }
        }.catch {
            Timber.d("$strategy ${"Content fetch from network"}")
            emit(apiCallNoCache())
        }
    }
