/*
 * Adds an X-Amzn-Trace-Id header to every outgoing request. With enabled set, the value carries
 * the current account id, a per-instance request counter and the encoded URL path; otherwise it
 * carries device manufacturer, model and Android release.
 */
package app.http

import app.dispatch6.MultiTypeHandler
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor.Chain
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * Interceptor for adding the X-Amzn-Trace-Id header.
 */
internal class TraceHeaderInterceptor(
    private val source: MultiTypeHandler,
    private val enabled: Boolean,
) : Interceptor {

    @Volatile
    private var requestCount: Long = 0

    private fun traceId(request: Request): String {
        // Blocks the OkHttp calling thread until the suspending account lookup returns.
        val accountId = runBlocking(EmptyCoroutineContext) { source.currentAccountId() }
        // The counter is bumped and read inside one lock so concurrent calls get distinct numbers
        // starting at 1; a third request to /a/b yields
        // AndroidDuckAcc_4.9.8(208);<account>;Request_3;Path_/a/b.
        val count = synchronized(this) {
            requestCount += 1
            requestCount
        }
        val path = request.url.encodedPath
        return buildString {
            append("AndroidDuckAcc_")
            append("4.9.8(208)")
            append(";")
            append(accountId)
            append(";")
            append("Request_")
            append(count)
            append(";")
            append("Path_")
            append(path)
        }
    }

    private val fallbackTraceId: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val osVersion = Build.VERSION.RELEASE

            return buildString {
                append("AndroidDuck_")
                append("4.9.8(208)")
                append(";")
                append(manufacturer)
                append("_")
                append(model)
                append(";")
                append("Android_")
                append(osVersion)
                append(";")
            }
        }

    override fun intercept(chain: Chain): Response {
        val request = chain.request()
        val traceId = if (enabled) traceId(request) else fallbackTraceId
        val builder = chain.request().newBuilder()
        // addHeader appends, so any trace header already on the request stays alongside this one.
        builder.addHeader("X-Amzn-Trace-Id", traceId)
        return chain.proceed(builder.build())
    }
}
