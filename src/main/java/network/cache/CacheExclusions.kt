package network.cache

/**
 * The URL paths that CacheInterceptor lets pass without its stale-cache fallback. The first
 * commit names none, so every GET path may fall back to the cache.
 */
internal object CacheExclusions {
    fun excludedPaths(): Set<String> = emptySet()
}
