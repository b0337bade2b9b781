package offers

import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgress
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The reader's calls on the app's API (id 54): the read pages that ReadPagesSyncWorker sends, whose
 * answer names the comics now fully read and the achievements earned, and the reading progress
 * that ReadingProgressSyncJob fetches. (The first commit names the calls but not their paths.)
 */
interface OfferService {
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
