package app.interceptor

import app.environment.BfmEnvironmentStore
import app.environment2.EnvironmentStorage
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Adds the log level headers set on the debug header configuration screen to every request: the
 * environment store keeps them as one JSON object of header name to value. The component adds
 * this interceptor only while the log level header setting is on.
 */
class ClubHolder(private val storage: EnvironmentStorage) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the stored headers are read. Like the other readers of
        // these settings, this works only with BfmEnvironmentStore.
        val stored = runBlocking {
            (storage as BfmEnvironmentStore).genericPreferences.get(BfmEnvironmentStore.logLevelHeaderValueKey)
        }
        val builder = chain.request().newBuilder()
        if (stored != null) {
            val headers = JSONObject(stored)
            for (name in headers.keys()) {
                builder.header(name, headers.getString(name))
            }
        }
        return chain.proceed(builder.build())
    }
}
