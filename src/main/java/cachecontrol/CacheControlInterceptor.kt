package cachecontrol

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor every HTTP client of the app shares. The component builds the same one in every
 * build type; in this build it hands each request on unchanged.
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
