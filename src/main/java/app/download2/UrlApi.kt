package app.download2

import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgress
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Single suspend call that takes the full url as its only argument.
 *
 * The component's id 54 builds this one API, which is also read as
 * offers.OfferService (the read pages that ReadPagesSyncWorker sends, whose answer names the comics
 * now fully read and the achievements earned) and as the reading-progress remote
 * (ReadingProgressSyncJob), so their calls stand here too. (No file gives
 * their paths.)
 */
interface UrlApi {
    @GET
    @Streaming
    suspend fun fetch(@Url url: String): Response<okhttp3.ResponseBody>

    @POST("/api/v1/pages/read")
    suspend fun fetchReadPages(@Body request: ReadPagesRequest): Response<ReadingProgressResponse>

    @GET("/api/v1/progress/{id}")
    suspend fun fetchProgress(
        @Path("id") id: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("query") query: String
    ): Response<ReadingProgress>
}
