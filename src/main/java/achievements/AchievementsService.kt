package achievements

import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse
import nl.garnolin.donaldduck.data.achievements.remote.HoedzoekersInEditionResponse
import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for fetching achievements and edition profiles and for posting events.
 */
public interface AchievementsService {
    /**
     * Returns all achievements.
     */
    @GET("/api/v4/achievement/unfiltered")
    public suspend fun getUnfilteredAchievements(): Response<AchievementsResponse>

    /**
     * Returns the editions profile for the given year.
     */
    @GET("/api/v4/editions/profile")
    public suspend fun getEditionProfile(
        @Query("year") year: String
    ): Response<HoedzoekersInEditionResponse>

    /**
     * Posts an event.
     */
    @POST("/api/v4/events")
    public suspend fun postEvent(
        @Body event: EventRequest
    ): Response<AchievementsResponse>
}
