package app.request

import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import bi0.g0_2
import bi0.i0_2
import bi0.j0_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException

class JsonPostClient {

    private val client: g0_2 = g0_2()
    private val requestFactory: () -> i0_2 = { i0_2() }
    private val scheduler: RequestScheduler = RequestScheduler

    @Throws(RequestException::class, ResponseException::class)
    fun postJson(url: String, body: String): String? {
        return requestFactory.invoke().apply {
            f(url)
            d("POST", dp.a_2.r(body, j5_2.j("application/json")))
        }.let { builder -> j0_2(builder) }.let { request ->
            try {
                // use closes the response on every path, including when ResponseException is
                // thrown inside the block.
                FirebasePerfOkHttpClient.execute(client.b(request)).use { response ->
                    if (!response.U) {
                        throw ResponseException(response.H, response.K?.j())
                    } else {
                        response.K?.j()
                    }
                }
            } catch (ioe: IOException) {
                throw RequestException("The ${request.b} request failed because of a network issue: ${ioe.message}", ioe)
            } catch (ise: IllegalStateException) {
                // IllegalStateException is a RuntimeException, so this clause must stay before the
                // general one or it would never be reached.
                throw RequestException("The HttpClient got into an unexpected state: ${ise.message}", ise)
            } catch (re: RuntimeException) {
                throw RequestException("The HttpClient ran into an internal issue: ${re.message}", re)
            }
        }
    }

    companion object
}
