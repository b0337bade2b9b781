/*
 * Retrofit declarations for achievement and cache endpoints, each a suspend call returning a
 * bodiless Response, so callers see only status and headers.
 */
package app.achievements2

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface AchievementsApi {

    /**
     * Without a leading slash this path resolves relative to the base URL's path.
     */
    @GET("api/v1/patch/achievements/all")
    suspend fun getAllAchievements(@Query("duration") duration: String): Response<Void>

    @DELETE("/api/v1/cache/discovery")
    suspend fun clearDiscoveryCache(): Response<Void>

    @DELETE("/api/v1/cache/tags")
    suspend fun clearTagsCache(): Response<Void>

    @GET("/api/v1/patch/achievements/profile")
    suspend fun getProfileAchievements(): Response<Void>
}
