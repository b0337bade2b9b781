package usecase

import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The club pass benefits on the app's backend (the path is ours: no caller names one; used by
 * [UseCase]): rows of discover widgets, as the discover pages give them.
 */
interface BenefitsApi {
    @GET("/api/v1/club-pass/benefits")
    suspend fun getBenefits(): Response<HomepageResponse>
}
