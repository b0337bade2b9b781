package app.download2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Single suspend call that takes the full url as its only argument.
 */
interface UrlApi {
    @GET
    @Streaming
    suspend fun fetch(@Url url: String): Response<okhttp3.ResponseBody>
}
