package push

import app.environment2.EnvironmentStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request of the push client with the current environment's push API key and basic
 * authorization header.
 */
class PushInterceptor(private val environmentStorage: EnvironmentStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on each request, so an environment switch reaches the next call.
        val push = environmentStorage.getEnvironmentBlocking().pushEnvironment
        val request = chain.request().newBuilder()
            .header("Authorization", push.basicAuthHeader)
            .header("X-Api-Key", push.apiKey)
            .build()
        return chain.proceed(request)
    }
}
