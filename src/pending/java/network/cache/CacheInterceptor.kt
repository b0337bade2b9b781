package network.cache

import app.network.HttpStatusRanges
import bi0.b0_2
import bi0.h_2
import bi0.j0_2
import bi0.o0_2
import gi0.g_2
import java.util.concurrent.TimeUnit
import qj0.d_2

/**
 * Requests pass through unchanged when cacheEnabled is false, when the method is not GET, or when
 * the path is excluded.
 */
internal class CacheInterceptor(private val cacheEnabled: Boolean) : b0_2 {

    override fun a(chain: g_2): o0_2 {
        val request = chain.e
        // Lowercased so that a method written in any case matches "get".
        val method = request.b.lowercase()
        val urlPath = request.a.b()

        // only GET requests outside the excluded paths go through the cache, and only when caching is enabled
        if (cacheEnabled && method == "get" && !CacheExclusions.excludedPaths().contains(urlPath)) {
            // Declared outside the try so the catch can close it; it is still null if the first
            // call threw.
            var response: o0_2? = null
            try {
                response = chain.b(request)

                // a status inside the fallback range is requested again with the cache policy
                val fallbackRange = HttpStatusRanges.fallbackRange()
                // Both bounds are inclusive. If the repeat inside applyCacheControl throws, the
                // catch runs it again with the already closed response.
                return if (fallbackRange.E <= response.H && response.H <= fallbackRange.F) {
                    applyCacheControl(chain, response)
                } else response

                // on a network problem the request is made again with the cache policy
            } catch (e: Exception) {
                // An exception thrown by this repeat is not caught and reaches the caller.
                return applyCacheControl(chain, response)
            }
        } else {
            val response = chain.b(request)
            return response
        }
    }

    // closes the given response and repeats the request, accepting cached responses up to 28 days stale
    private fun applyCacheControl(chain: g_2, response: o0_2?): o0_2 {
        try {
            // The first response is closed before the repeat so it is not left open. A failure to
            // close is only logged.
            response?.close()
        } catch (e: Exception) {
            d_2.a.l("Cannot close a request with no body... ($e)")
        }

        val builder = chain.e.a()
        // 28 days is 2,419,200 seconds, well under Int.MAX_VALUE, so the clamp only guards the
        // conversion.
        val maxStaleSeconds = TimeUnit.DAYS.toSeconds(28)
            .let { if (it > Int.MAX_VALUE) Int.MAX_VALUE else it.toInt() }
        val cacheControl = h_2(
            false, false, -1, -1, false, false, false, maxStaleSeconds, -1, false, false, false, null
        ).toString()
        // An empty header value removes Cache-Control instead of sending a blank header.
        if (cacheControl.isEmpty()) {
            builder.c.h("Cache-Control")
        } else {
            builder.b("Cache-Control", cacheControl)
        }
        return chain.b(j0_2(builder))
    }
}
