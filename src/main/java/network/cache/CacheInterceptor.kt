package network.cache

import app.network.HttpStatusRanges
import okhttp3.Interceptor
import okhttp3.CacheControl
import okhttp3.Response
import okhttp3.Interceptor.Chain
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Requests pass through unchanged when cacheEnabled is false, when the method is not GET, or when
 * the path is excluded.
 */
internal class CacheInterceptor(private val cacheEnabled: Boolean) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val request = chain.request()
        // Lowercased so that a method written in any case matches "get".
        val method = request.method.lowercase()
        val urlPath = request.url.encodedPath

        // only GET requests outside the excluded paths go through the cache, and only when caching is enabled
        if (cacheEnabled && method == "get" && !CacheExclusions.excludedPaths().contains(urlPath)) {
            // Declared outside the try so the catch can close it; it is still null if the first
            // call threw.
            var response: Response? = null
            try {
                response = chain.proceed(request)

                // a status inside the fallback range is requested again with the cache policy
                val fallbackRange = HttpStatusRanges.getServerErrorRange()
                // Both bounds are inclusive. If the repeat inside applyCacheControl throws, the
                // catch runs it again with the already closed response.
                return if (fallbackRange.first <= response.code && response.code <= fallbackRange.last) {
                    applyCacheControl(chain, response)
                } else response

                // on a network problem the request is made again with the cache policy
            } catch (e: Exception) {
                // An exception thrown by this repeat is not caught and reaches the caller.
                return applyCacheControl(chain, response)
            }
        } else {
            return chain.proceed(request)
        }
    }

    // closes the given response and repeats the request, accepting cached responses up to 28 days stale
    private fun applyCacheControl(chain: Chain, response: Response?): Response {
        try {
            // The first response is closed before the repeat so it is not left open. A failure to
            // close is only logged.
            response?.close()
        } catch (e: Exception) {
            Timber.w("Cannot close a request with no body... ($e)")
        }

        val builder = chain.request().newBuilder()
        // 28 days is 2,419,200 seconds, well under Int.MAX_VALUE, so the clamp only guards the
        // conversion.
        val maxStaleSeconds = TimeUnit.DAYS.toSeconds(28)
            .let { if (it > Int.MAX_VALUE) Int.MAX_VALUE else it.toInt() }
        val cacheControl = CacheControl.Builder().maxStale(maxStaleSeconds, TimeUnit.SECONDS).build().toString()
        // An empty header value removes Cache-Control instead of sending a blank header.
        if (cacheControl.isEmpty()) {
            builder.removeHeader("Cache-Control")
        } else {
            builder.header("Cache-Control", cacheControl)
        }
        return chain.proceed(builder.build())
    }
}
