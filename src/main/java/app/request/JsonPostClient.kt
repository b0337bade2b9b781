/*
 * Sends a JSON string as a POST body through OkHttp, with the call executed via the Firebase
 * Performance wrapper, and returns the response body text. A non-success status becomes a
 * ResponseException carrying the code and body, while IO and runtime errors from the client become
 * a RequestException.
 */
package app.request

import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class JsonPostClient {

    private val client: OkHttpClient = OkHttpClient()
    private val requestFactory: () -> Request.Builder = { Request.Builder() }
    private val scheduler: RequestScheduler = RequestScheduler

    @Throws(RequestException::class, ResponseException::class)
    fun postJson(url: String, body: String): String? {
        return requestFactory.invoke().apply {
            url(url)
            method("POST", body.toRequestBody("application/json".toMediaType()))
        }.let { builder -> builder.build() }.let { request ->
            try {
                // Using use closes the response whether the body is read or an exception is
                // thrown.
                FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                    if (!response.isSuccessful) {
                        throw ResponseException(response.code, response.body?.string())
                    } else {
                        response.body?.string()
                    }
                }
            } catch (ioe: IOException) {
                throw RequestException("The ${request.method} request failed because of a network issue: ${ioe.message}", ioe)
            } catch (ise: IllegalStateException) {
                // This catch must stay ahead of the RuntimeException clause, because
                // IllegalStateException is its subclass and would otherwise get the generic
                // message.
                throw RequestException("The HttpClient got into an unexpected state: ${ise.message}", ise)
            } catch (re: RuntimeException) {
                throw RequestException("The HttpClient ran into an internal issue: ${re.message}", re)
            }
        }
    }

    companion object
}
