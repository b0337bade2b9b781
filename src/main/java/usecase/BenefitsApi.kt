package usecase

import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The club pass benefits on the app's backend (held nowhere in the first commit, which names no
 * path for them; written for [UseCase]): rows of discover widgets, as the discover pages give them.
 */
interface BenefitsApi {
    @GET("/api/v1/club-pass/benefits")
    suspend fun getBenefits(): Response<HomepageResponse>
}
