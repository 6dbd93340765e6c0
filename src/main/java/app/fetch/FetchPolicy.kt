package app.fetch

/** How [fetchWithStrategy] picks between the cached and the network call. */
enum class FetchPolicy {
    NETWORK_ONLY,
    CACHE_IF_EXCEPTION_NETWORK,
    CACHE_THEN_NETWORK
}
