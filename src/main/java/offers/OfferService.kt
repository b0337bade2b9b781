package offers

import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend call that ReadPagesSyncWorker sends the queued read pages with; the answer names the
 * comics now fully read and the achievements earned. (The first commit names the call but not its
 * path.)
 */
interface OfferService {
    @POST("/api/v1/pages/read")
    suspend fun fetchReadPages(@Body request: ReadPagesRequest): Response<ReadingProgressResponse>
}
