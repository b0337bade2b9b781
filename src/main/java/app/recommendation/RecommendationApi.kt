/*
 * Declares the Retrofit endpoints for comic and edition recommendations by id; both send tags as
 * the tags query and the Boolean as stayInGroup, and return the raw Response for the caller to
 * unwrap.
 */
package app.recommendation

import nl.garnolin.donaldduck.data.recommendations.model.RecommendationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RecommendationApi {
    @GET("/api/v1/comic/{id}/recommendation")
    suspend fun fetchComicRecommendations(@Path("id") id: String, @Query("tags") tags: String, @Query("stayInGroup") scopeIsLimited: Boolean): Response<RecommendationResponse>

    @GET("/api/v1/edition/{id}/recommendation")
    suspend fun fetchEditionRecommendations(@Path("id") id: String, @Query("tags") tags: String, @Query("stayInGroup") scopeIsLimited: Boolean): Response<RecommendationResponse>

}
