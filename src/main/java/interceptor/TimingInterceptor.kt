package interceptor

import clock.ClockUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the CDN and backend caches from answering: each request carries the current time as a
 * query parameter, so no two requests share a cache entry. The component adds it only while the
 * "Use Akamai and BFM caches" setting is off.
 */
class TimingInterceptor(private val clock: ClockUtils) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
            .setQueryParameter(TIMESTAMP_PARAMETER, ClockUtils.now().time.toString())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val TIMESTAMP_PARAMETER = "timestamp"
    }
}
